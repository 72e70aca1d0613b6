/*
 * Robolectric tests of the signed-out start, phone sign-in with first-time user creation, and the
 * home question list. Each test begins with TestSupport.reset, drives real activities and calls
 * idle after an action before it reads any result.
 */
package com.ralsalio.codesolution;

import static com.ralsalio.codesolution.TestSupport.idle;
import static com.ralsalio.codesolution.TestSupport.row;
import static com.ralsalio.codesolution.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.android.gms.tasks.Task;
import com.ralsalio.codesolution.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, sign-in and the home list (the README's start command runs this class). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void signedOutStartOpensLoginOnceAndSignInCreatesTheUser() {
        ActivityController<MainActivity> main = TestSupport.startMain();
        // Launched while signed out, MainActivity asks for LoginActivity; this same intent is used
        // below to build the login screen.
        Intent toLogin = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Recreating the activity, as a rotation does, must not ask for the login screen a second
        // time.
        main.recreate();
        idle();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        EditText phone = login.findViewById(R.id.phone);
        // A number without a country code fails verification with a message the test expects to
        // contain "invalid", and the screen stays open for another try.
        phone.setText("5550001");
        login.findViewById(R.id.login_button).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("invalid"));
        assertFalse(login.isFinishing());

        // A first sign-in without a name is refused and leaves nobody signed in.
        phone.setText("+15550001111");
        login.findViewById(R.id.login_button).performClick();
        idle();
        assertEquals("Enter your name.", ShadowToast.getTextOfLatestToast());
        // No current user shows that saveUser signed the new account out again.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        ((EditText) login.findViewById(R.id.nameEditText)).setText("Ann Lee");
        Spinner collage = login.findViewById(R.id.spinner_collage);
        // Index 1 is picked so the stored college is checked against a choice other than the
        // spinner's first entry.
        collage.setSelection(1);
        login.findViewById(R.id.login_button).performClick();
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Task<DocumentSnapshot> user = FirebaseFirestore.getInstance().collection("users").document(uid).get();
        idle();
        assertEquals("Ann Lee", user.getResult().getString("name"));
        assertEquals(collage.getSelectedItem().toString(), user.getResult().getString("collageName"));
        assertEquals("", user.getResult().getString("about"));
        assertEquals(0L, (long) user.getResult().getLong("totalPost"));
        // The home intent is read from the login activity, because openMain starts it from there
        // and then finishes.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(login.isFinishing());
    }

    @Test
    public void homeListsMyCollegeNewestFirstWithEmptyView() {
        String uid = TestSupport.signIn("+15550002222", "Bo Chen", 0);
        MainActivity main = TestSupport.startMain().get();
        RecyclerView list = main.findViewById(R.id.post_list);
        View empty = main.findViewById(R.id.view_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The filter bar names the college the list is limited to.
        assertEquals(MainActivity.currentCollage, text(main.findViewById(R.id.filter_search), R.id.text_current_search));

        // The last argument is the question's timestamp in seconds: 100 and 200 are in this
        // college and 300 in another, so only two rows appear, the 200 one first.
        TestSupport.addQuestion(uid, "Older", MainActivity.currentCollage, 100);
        TestSupport.addQuestion(uid, "Other college", "Elsewhere", 300);
        TestSupport.addQuestion(uid, "Newer", MainActivity.currentCollage, 200);

        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Newer", text(row(list, 0), R.id.post_title));
        assertEquals("Older", text(row(list, 1), R.id.post_title));
        // The row shows only the first word of the author's name: "Bo" from "Bo Chen".
        assertEquals("Bo", text(row(list, 0), R.id.nametext));
    }
}
