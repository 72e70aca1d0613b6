/*
 * Supports the Robolectric screen tests by clearing shared state, driving the login screen to sign
 * in, starting the main screen, seeding questions and reading list rows. A test calls reset first,
 * then signIn, then addQuestion or startMain, then row and text. The auth stubs report on a later
 * main-looper turn, so each step that starts such work ends with idle() before its result is read.
 */
package com.ralsalio.codesolution;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralsalio.codesolution.models.Post;
import com.ralsalio.codesolution.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

/** Shared steps of the screen tests: a fresh store, sign-in through LoginActivity, row reading. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The store is process-wide; dropping the instance gives each test an empty database. */
    public static void reset() throws Exception {
        // Reflection nulls the static singleton field so the next getInstance builds a new
        // instance.
        Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Only the current user is cleared; PhoneAuthProvider keeps its phone-to-user map, so the
        // same phone keeps its uid across tests.
        FirebaseAuth.getInstance().signOut();
        // These statics on MainActivity would otherwise carry one test's user and collage into the
        // next.
        MainActivity.currentUser = null;
        MainActivity.currentCollage = null;
    }

    public static void idle() {
        // Runs every task queued on the main looper, including tasks posted while it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the login screen, as a user does; returns the uid. */
    public static String signIn(String phone, String name, int collage) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.nameEditText)).setText(name);
        ((Spinner) activity.findViewById(R.id.spinner_collage)).setSelection(collage);
        // The click starts verification; idle then runs the verification post and the sign-in post
        // it queues.
        activity.findViewById(R.id.login_button).performClick();
        idle();
        // Fails here when the phone is not a plus sign and 8 to 15 digits, since verification then
        // never signs in.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        login.pause().stop().destroy();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    public static ActivityController<MainActivity> startMain() {
        // setup runs create, start and resume; the idle lets posted work finish before the test
        // reads views.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        return main;
    }

    /** Writes a question straight into the store, seconds after the epoch giving its age. */
    public static String addQuestion(String uid, String title, String collage, long seconds) {
        // document() with no path makes a new id; it is taken first so it can be returned.
        String id = FirebaseFirestore.getInstance().collection("questions").document().getId();
        FirebaseFirestore.getInstance().collection("questions").document(id)
                .set(new Post(uid, title, title + " body", new Timestamp(new Date(seconds * 1000)),
                        0, 0, 0, new ArrayList<>(), collage));
        idle();
        return id;
    }

    /** Lays the list out so its rows exist, then returns row `position`. */
    public static View row(RecyclerView list, int position) {
        // A fixed 1080 by 20000 size lets the list bind many rows; a row beyond that height gets
        // no holder and the assert below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
