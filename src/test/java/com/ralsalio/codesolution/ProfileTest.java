/*
 * Robolectric tests of ProfileActivity and AllUsersFragment, each reached from MainActivity's
 * menu. The open helper builds the profile screen from the intent the menu click starts and keeps
 * its controller in a field, so a test can stop and restart that same screen; merge and user write
 * and read Firestore documents directly to set up and check state. Pictures are recognised by the
 * drawable's resource id for the default avatar, and by the model Glide was asked to load for a
 * stored picture.
 */
package com.ralsalio.codesolution;

import static com.ralsalio.codesolution.TestSupport.idle;
import static com.ralsalio.codesolution.TestSupport.row;
import static com.ralsalio.codesolution.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.ralsalio.codesolution.ui.AboutFragment;
import com.ralsalio.codesolution.ui.allusers.AllUsersFragment;
import com.ralsalio.codesolution.ui.login.LoginActivity;
import com.ralsalio.codesolution.ui.profile.ProfileActivity;
import com.ralsalio.codesolution.ui.userpost.UserPostFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/** Profile, its picture, About and Questions tabs (ProfileActivity), and all users. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set by open and used to pause, stop and restart the screen it built; each call to open
     * replaces it.
     */
    private ActivityController<ProfileActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void profileShowsMeAvatarAboutFirstAndOnlyMyQuestions() {
        MainActivity main = TestSupport.startMain().get();
        // Discards the login start queued by the signed-out launch, so the next started activity
        // comes from the profile screen.
        shadowOf(main).getNextStartedActivity();
        // Opened while nobody is signed in, the profile sends the user to login and finishes.
        ProfileActivity out = open(main);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        assertTrue(out.isFinishing());

        // Another user's question in the same college "c" shows that the Questions tab filters by
        // author, not by college.
        TestSupport.addQuestion(TestSupport.signIn("+15550003001", "Cy Other", 0), "Theirs", "c", 50);
        String uid = TestSupport.signIn("+15550003002", "Di Me", 0);
        for (String title : new String[] {"Mine A", "Mine B"}) {
            // Both own questions get counters 3, 4 and 5, which each row must show as "3 4 5
            // Views".
            merge("questions", TestSupport.addQuestion(uid, title, "c", 100),
                    Map.of("totalLikes", 3L, "totalMessage", 4L, "totalViews", 5L));
        }
        merge("users", uid, Map.of("totalPost", 2L));
        ProfileActivity profile = open(TestSupport.startMain().get());
        // nofq shows the totalPost value merged above, 2.
        assertEquals("Di Me 2", shown(profile, R.id.nametext) + " " + shown(profile, R.id.nofq));
        assertEquals(R.drawable.avatar, resId(pic(profile)));
        assertTrue(fragment(profile, R.id.fragmentTab) instanceof AboutFragment);

        profile.findViewById(R.id.questionTab).performClick();
        idle();
        assertTrue(fragment(profile, R.id.fragmentTab) instanceof UserPostFragment);
        // A stopped screen hears no changes; started again, it catches up.
        controller.pause().stop();
        merge("users", uid, Map.of("name", "Di Renamed"));
        assertEquals("Di Me", shown(profile, R.id.nametext));
        controller.start().resume();
        idle();
        assertEquals("Di Renamed", shown(profile, R.id.nametext));
        RecyclerView list = profile.findViewById(R.id.userPostRecycler);
        assertEquals(2, list.getAdapter().getItemCount());
        Set<String> titles = new HashSet<>();
        // Row order is not asserted, so the titles are compared as a set.
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            titles.add(text(row, R.id.post_title));
            assertEquals("3 4 5 Views", text(row, R.id.likeText) + " " + text(row, R.id.totalAnswerComment)
                    + " " + text(row, R.id.viewText));
        }
        assertEquals(Set.of("Mine A", "Mine B"), titles);
    }

    @Test
    public void pickedPictureIsShownUploadedSavedAndLoaded() throws Exception {
        String uid = TestSupport.signIn("+15550003003", "Eve Pic", 0);
        ProfileActivity profile = open(TestSupport.startMain().get());
        // Closing the picker without a choice changes nothing.
        shadowOf(profile).receiveResult(pick(profile).intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(R.drawable.avatar, resId(pic(profile)));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2 by 2 PNG is small enough to compare byte for byte after the upload, and its width
        // identifies it once it is on screen.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // A picker answers a content: Uri, read through the app's ContentResolver.
        Uri picked = Uri.parse("content://pictures.test/1");
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        IntentForResult picker = pick(profile);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", picker.intent.getAction() + " " + picker.intent.getType());
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Checked before idle: the picked bitmap is shown at once, ahead of the upload and the
        // profileUrl write.
        assertEquals(2, ((BitmapDrawable) pic(profile).getDrawable()).getBitmap().getWidth());
        idle();
        // The latest dialog, opened for the upload, must be closed once the upload ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String url = user(uid).getString("profileUrl");
        // The stored URL's path is read as a local file, and its bytes must equal the picked PNG.
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()));
        // Once saved, Glide is asked to load the stored URL into the same view.
        assertEquals(url, glideModel(pic(profile)));
    }

    @Test
    public void unreadableFileSavesNoPicture() {
        String uid = TestSupport.signIn("+15550003004", "Flo Nopic", 0);
        ProfileActivity profile = open(TestSupport.startMain().get());
        // A file Uri that cannot be opened must still close the dialog and must leave no
        // profileUrl field.
        Uri missing = Uri.fromFile(new File("/nonexistent/pic.png"));
        shadowOf(profile).receiveResult(pick(profile).intent, Activity.RESULT_OK, new Intent().setData(missing));
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(user(uid).get("profileUrl"));
    }

    @Test
    public void aboutSavesTrimmedNameAndAboutButNotAnEmptyAbout() {
        // Merging totalPost 3 lets the save be seen to keep a field it does not edit.
        String uid = TestSupport.signIn("+15550003005", "Gus Old", 1);
        merge("users", uid, Map.of("totalPost", 3L));
        ProfileActivity profile = open(TestSupport.startMain().get());
        EditText name = profile.findViewById(R.id.nameEditText);
        EditText about = profile.findViewById(R.id.aboutEditText);
        EditText collage = profile.findViewById(R.id.collageEditText);
        View save = profile.findViewById(R.id.profile_save);
        // The About tab starts filled from the user document: the name, the college as
        // MainActivity.currentCollage and an empty about; the college field cannot be edited.
        assertEquals("Gus Old|" + MainActivity.currentCollage + "|", name.getText() + "|" + collage.getText() + "|" + about.getText());
        assertFalse(collage.isEnabled());

        name.setText("  Gus New ");
        about.setText(" I like Java  ");
        save.performClick();
        idle();
        DocumentSnapshot me = user(uid);
        // Both texts are stored trimmed, and totalPost keeps its 3.
        assertEquals("Gus New|I like Java|3", me.get("name") + "|" + me.get("about") + "|" + me.get("totalPost"));
        // The toast's view id is that of the CustomToast layout.
        assertEquals(R.id.toastLayout, ShadowToast.getLatestToast().getView().getId());
        // The name shown elsewhere on the screen follows the saved name.
        assertEquals("Gus New", shown(profile, R.id.nametext));
        assertTrue(save.isEnabled());

        about.setText("");
        save.performClick();
        idle();
        assertTrue(save.isEnabled());
        // An empty about is refused quietly: no write, no second toast, and the button is usable
        // again.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("I like Java", user(uid).getString("about"));

        // Leaving the tab before the write ends still saves, without a toast.
        about.setText("Gone");
        save.performClick();
        // Switching tab right after the click removes the AboutFragment while its write is still
        // pending.
        profile.findViewById(R.id.questionTab).performClick();
        idle();
        assertEquals("Gone", user(uid).getString("about"));
    }

    @Test
    public void allUsersListsEveryNameWithPictureOrAvatar() {
        TestSupport.signIn("+15550003006", "Hal Plain", 0);
        String url = "file:///tmp/ida.png";
        merge("users", TestSupport.signIn("+15550003007", "Ida Pic", 1), Map.of("profileUrl", url));
        MainActivity main = TestSupport.startMain().get();
        shadowOf(main).clickMenuItem(R.id.allUsersFragment);
        idle();
        assertTrue(fragment(main, R.id.nav_host_fragment_content_main) instanceof AllUsersFragment);
        RecyclerView list = main.findViewById(R.id.all_users_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            View row = row(list, i);
            ImageView pic = row.findViewById(R.id.userpic);
            names.add(text(row, R.id.user_name));
            // Each row is checked by its name: a user without profileUrl gets the avatar resource,
            // one with profileUrl gets it as the Glide model.
            if (text(row, R.id.user_name).equals("Hal Plain")) {
                assertEquals(R.drawable.avatar, resId(pic));
            } else {
                assertEquals(url, glideModel(pic));
            }
        }
        assertEquals(Set.of("Hal Plain", "Ida Pic"), names);
    }

    /** Picks Profile from the main menu and builds the screen from the intent it starts. */
    private ProfileActivity open(MainActivity main) {
        // The menu item starts ProfileActivity by intent, so the intent is taken from the shadow
        // and the activity is built from it.
        shadowOf(main).clickMenuItem(R.id.profileActivity);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup takes the activity through create, start and resume; idle then lets its first
        // reads and listeners deliver.
        controller = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        ProfileActivity profile = controller.get();
        idle();
        return profile;
    }

    private static IntentForResult pick(ProfileActivity profile) {
        pic(profile).performClick();
        // The image click is expected to start a picker for a result; the returned record lets the
        // test answer exactly that request.
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    private static ImageView pic(ProfileActivity profile) {
        return profile.findViewById(R.id.cardView2);
    }

    private static int resId(ImageView view) {
        // Robolectric records which resource a drawable was created from, so the default avatar is
        // recognised without comparing pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String shown(Activity activity, int id) {
        // Reading from the decor view finds the id whether it sits in the activity's own layout or
        // in a tab fragment.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static Object fragment(FragmentActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Glide decodes off the main thread; the request it keeps on the view names what it loads. */
    private static Object glideModel(ImageView view) {
        // Reads the field named model from the Glide request kept under the target tag; the name
        // must match Glide's own field.
        return ReflectionHelpers.getField(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    private static void merge(String collection, String id, Map<String, Object> fields) {
        // SetOptions.merge changes only the given fields and leaves the rest of the document as it
        // was.
        FirebaseFirestore.getInstance().collection(collection).document(id).set(fields, SetOptions.merge());
        idle();
    }

    private static DocumentSnapshot user(String uid) {
        // getResult is valid only once the task has completed, hence the idle between the get and
        // the read.
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("users").document(uid).get();
        idle();
        return task.getResult();
    }
}
