/*
 * Robolectric tests of asking, listing, liking, editing and answering questions. setUp signs in a
 * new user and starts MainActivity through its controller; each test then works through screens,
 * menus, popup menus and dialogs, while ref, read, ask and answer seed and check Firestore
 * directly. Lists are checked row by row through titles, tap and row, and recreate rebuilds the
 * activity from saved state to show that dialogs keep their input.
 */
package com.ralsalio.codesolution;

import static com.ralsalio.codesolution.TestSupport.addQuestion;
import static com.ralsalio.codesolution.TestSupport.idle;
import static com.ralsalio.codesolution.TestSupport.row;
import static com.ralsalio.codesolution.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ralsalio.codesolution.adapters.AnswerAdapter;
import com.ralsalio.codesolution.adapters.PaginateAdapter;
import com.ralsalio.codesolution.dialog.UpdatePostDialog;
import com.ralsalio.codesolution.models.Answer;
import com.ralsalio.codesolution.ui.login.LoginActivity;
import com.ralsalio.codesolution.ui.mostansweredpost.MostAnswerdPostFragment;
import com.ralsalio.codesolution.ui.post.AddPostActivity;
import com.ralsalio.codesolution.ui.postdetails.PostDetailsFragment;
import com.ralsalio.codesolution.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

/** Questions and answers, each driven from MainActivity by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Static, since JUnit makes a new instance for each test; each setUp signs in with the next
     * number, the first being +15553000000 and the next +15553000001.
     */
    private static int signIns;
    private String uid;
    /**
     * The signed-in user's college, read after start; questions seeded in it appear in the lists.
     */
    private String my;
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        uid = TestSupport.signIn("+1555" + (3000000 + signIns++), "Ann Lee", 0);
        controller = TestSupport.startMain();
        main = controller.get();
        // Sign-in leaves its start of MainActivity queued; only what the test causes counts.
        shadowOf(main).clearNextStartedActivities();
        my = MainActivity.currentCollage;
    }

    @Test
    public void askAddsAQuestionOfMyCollege() {
        shadowOf(main).clickMenuItem(R.id.addPostActivity);
        AddPostActivity add = Robolectric.buildActivity(AddPostActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.post_body_edit_text)).setText("Why?");
        add.findViewById(R.id.add_btn).performClick();
        idle();
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(0, home().getAdapter().getItemCount());

        ((EditText) add.findViewById(R.id.post_title_edit_text)).setText("Loops");
        add.findViewById(R.id.add_btn).performClick();
        idle();
        // With a title the question is added, MainActivity is started and this screen finishes;
        // the user's totalPost is now 1.
        assertEquals(MainActivity.class.getName(),
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertTrue(add.isFinishing());
        assertEquals(1L, (long) read("users", uid).getLong("totalPost"));
        assertEquals("Loops", text(row(home(), 0), R.id.post_title));
        assertEquals("Why?", text(row(home(), 0), R.id.post_body));
    }

    @Test
    public void mostAnsweredListsMyCollegeLiveAndOpensAQuestion() {
        // ask stores the count as totalMessage: Few has 1, Many 2, and Elsewhere's 9 is in another
        // college, so it never shows.
        String few = ask("Few", 1, my);
        ask("Many", 2, my);
        ask("Elsewhere", 9, "Other");
        RecyclerView list = mostAnswered();
        assertEquals("Many,Few", titles(list));

        // Few goes from 1 to 3 answers, passing Many's 2, so the live list reorders to Few,Many
        // and shows 3 on its top row.
        ref("questions", few).update("totalMessage", FieldValue.increment(2));
        idle();
        assertEquals("Few,Many", titles(list));
        assertEquals("3", text(row(list, 0), R.id.totalAnswerComment));

        row(list, 0).performClick();
        idle();
        // The question's id reaches the details screen as the postId argument.
        assertEquals(few, shown().getArguments().getString("postId"));
    }

    @Test
    public void listsFollowAddsMovesAndRemovals() {
        String a = ask("A", 1, my);
        String b = ask("B", 3, my);
        String c = ask("C", 5, my);
        RecyclerView list = mostAnswered();
        // Ordered by answer count, highest first: 5, 3, 1.
        assertEquals("C,B,A", titles(list));
        // Arrives last with 0 answers, then moves up to its count.
        String d = ask("D", 4, my);
        assertEquals("C,D,B,A", titles(list));
        // C drops from 5 answers to 0 and moves from first to last: D 4, B 3, A 1, C 0.
        ref("questions", c).update("totalMessage", 0L);
        idle();
        assertEquals("D,B,A,C", titles(list));
        View leaving = row(list, 1);
        // Moving B to another college takes it out of this college's list.
        ref("questions", b).update("collage", "Other");
        idle();
        // A tap on the row on its way out finds no question and does nothing.
        leaving.performClick();
        idle();
        assertTrue(shown() instanceof MostAnswerdPostFragment);
        // Without its order field the question leaves the list.
        ref("questions", a).set(Collections.singletonMap("collage", my));
        idle();
        assertEquals("D,C", titles(list));
        // A row keeps its view through removals; the click shows which question it now holds.
        row(list, 0).performClick();
        idle();
        assertEquals(d, shown().getArguments().getString("postId"));
    }

    @Test
    public void likeCountsOncePerUserAndDislikeUndoesIt() {
        String q = addQuestion(uid, "Q", my, 1);
        // A second like by the same user is refused with a toast, leaving the count at 1 and a
        // single uid in likes_user.
        assertEquals("Liked", tap(home(), 0, R.id.like_img));
        assertEquals("Already liked", tap(home(), 0, R.id.like_img));
        assertEquals(1L, (long) read("questions", q).getLong("totalLikes"));
        assertEquals(Collections.singletonList(uid), read("questions", q).get("likes_user"));
        assertEquals("1", text(row(home(), 0), R.id.likeText));

        // Unliking removes this user's uid and brings the count back to 0; a second unlike is
        // refused the same way.
        assertEquals("Unliked", tap(home(), 0, R.id.dislike_img));
        assertEquals("Not liked", tap(home(), 0, R.id.dislike_img));
        assertEquals(0L, (long) read("questions", q).getLong("totalLikes"));
        assertEquals(Collections.emptyList(), read("questions", q).get("likes_user"));
    }

    @Test
    public void editMyQuestionFromItsRowMenu() {
        String q = addQuestion(uid, "Old", my, 2);
        addQuestion("someone", "Theirs", my, 1);
        // Row 1 is the other author's older question, and its menu button is hidden.
        assertEquals(View.INVISIBLE, row(home(), 1).findViewById(R.id.popup_option_btn).getVisibility());

        edit(row(home(), 0));
        assertEquals("Old", field(R.id.titleEditText).getText().toString());
        // addQuestion seeds the body as the title followed by " body", and the edit dialog starts
        // from the stored values.
        assertEquals("Old body", field(R.id.bodyEditText).getText().toString());
        field(R.id.titleEditText).setText("");
        // An empty title is refused with a toast and the stored title stays.
        ok();
        assertEquals("No text entered.", ShadowToast.getTextOfLatestToast());
        assertEquals("Old", read("questions", q).getString("postTitle"));

        edit(row(home(), 0));
        field(R.id.titleEditText).setText("New");
        field(R.id.bodyEditText).setText("New body");
        ok();
        assertEquals("New body", read("questions", q).getString("postBody"));
        assertEquals("New", text(row(home(), 0), R.id.post_title));
    }

    @Test
    public void openingAQuestionShowsItCountsViewsAndListsAnswersLive() {
        String q = addQuestion(uid, "Q", my, 100);
        View v = open();
        assertEquals("Q", text(v, R.id.post_title));
        assertEquals("Q body", text(v, R.id.post_body));
        // The seeded 100 seconds is 100000 ms after the epoch, formatted the way the screen's
        // Util.getTileDate does.
        assertEquals(Util.getTileDate(new Timestamp(new Date(100000))), text(v, R.id.dateText));
        assertEquals("Ann", text(v, R.id.nametext));
        // The screen shows the view count as read before its own visit is counted: 0 on the first
        // open, while the store then holds 1.
        assertEquals("0 Views", text(v, R.id.viewText));
        assertEquals("0 Comments", text(v, R.id.answer_heading));
        assertEquals(View.VISIBLE, v.findViewById(R.id.emptyView).getVisibility());

        // Answers are listed newest first, New at 300 seconds above Old at 200; the heading
        // follows the question's totalMessage, not the number of answer rows.
        answer(q, uid, "Old", 200);
        answer(q, "someone", "New", 300);
        ref("questions", q).update("totalMessage", 2L);
        idle();
        assertEquals("2 Comments", text(v, R.id.answer_heading));
        assertEquals(View.GONE, v.findViewById(R.id.emptyView).getVisibility());
        assertEquals("New", text(row(answers(v), 0), R.id.answer_body));
        assertEquals("Old", text(row(answers(v), 1), R.id.answer_body));

        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // After Back, the navigation host shows no fragment under this id.
        assertNull(shown());
        // The closed screen's view no longer follows the question, so a change to 5 still shows 2
        // Comments.
        ref("questions", q).update("totalMessage", 5L);
        idle();
        assertEquals("2 Comments", text(v, R.id.answer_heading));
        // Opening again shows 1 view, from the first visit, and stores 2.
        assertEquals("1 Views", text(open(), R.id.viewText));
        assertEquals(2L, (long) read("questions", q).getLong("totalViews"));
    }

    @Test
    public void answerGoesOnTopAndIsCounted() {
        String q = addQuestion(uid, "Q", my, 1);
        // Stored without its counter: the first answer creates it and counts the author too.
        ref("questions", q).set(Map.of("uid", uid, "collage", my, "timestamp", new Timestamp(new Date(1000))));
        answer(q, "someone", "Old", 2);
        View v = open();
        // The answer button opens a dialog; OK with no text gives a toast, and the count below
        // shows nothing was saved.
        v.findViewById(R.id.answaer_now).performClick();
        idle();
        ok();
        assertEquals("No text entered.", ShadowToast.getTextOfLatestToast());

        v.findViewById(R.id.answaer_now).performClick();
        idle();
        field(R.id.answerEditText).setText("Mine");
        ok();
        // The new answer goes to the top, and both the question's totalMessage and the user's
        // totalComment count it.
        assertEquals("Mine", text(row(answers(v), 0), R.id.answer_body));
        assertEquals(1L, (long) read("questions", q).getLong("totalMessage"));
        assertEquals(1L, (long) read("users", uid).getLong("totalComment"));
        v.findViewById(R.id.answaer_now).performClick();
        idle();
        field(R.id.answerEditText).setText("More");
        ok();
        assertEquals(2L, (long) read("questions", q).getLong("totalMessage"));
        assertEquals(2L, (long) read("users", uid).getLong("totalComment"));

        // Signed out, the answer button sends the user to LoginActivity.
        FirebaseAuth.getInstance().signOut();
        v.findViewById(R.id.answaer_now).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answerLikeTogglesForTheUser() {
        String q = addQuestion(uid, "Q", my, 1);
        String a = answer(q, "someone", "A", 2);
        View v = open();
        // The answer's like button toggles: a first tap stores the uid in like_arrays with
        // totalLike 1, a second undoes both.
        assertEquals("like", tap(answers(v), 0, R.id.ans_like_button));
        assertEquals(1L, (long) read("answers", q, "answers", a).getLong("totalLike"));
        assertEquals(Collections.singletonList(uid), read("answers", q, "answers", a).get("like_arrays"));
        assertEquals("1", text(row(answers(v), 0), R.id.answer_like));

        assertEquals("Unlike", tap(answers(v), 0, R.id.ans_like_button));
        assertEquals(0L, (long) read("answers", q, "answers", a).getLong("totalLike"));
        assertEquals(Collections.emptyList(), read("answers", q, "answers", a).get("like_arrays"));
    }

    @Test
    public void editMyAnswerFromItsRowMenu() {
        String q = addQuestion(uid, "Q", my, 1);
        String a = answer(q, uid, "Draft", 2);
        View v = open();
        // The user's own answer offers edit from its popup menu; the dialog starts with the stored
        // text, and the saved text shows in the row.
        edit(row(answers(v), 0));
        assertEquals("Draft", field(R.id.answerEditText).getText().toString());
        field(R.id.answerEditText).setText("Final");
        ok();
        assertEquals("Final", read("answers", q, "answers", a).getString("answer"));
        assertEquals("Final", text(row(answers(v), 0), R.id.answer_body));
    }

    @Test
    public void likesThatOthersMakeMeanwhileAreKept() {
        String q = addQuestion(uid, "Q", my, 1);
        // Another user's like, then unlike, lands between this user's read and write.
        row(home(), 0).findViewById(R.id.like_img).performClick();
        ref("questions", q).update("totalLikes", 1L, "likes_user", Collections.singletonList("other"));
        idle();
        // The other like, 1 with [other], plus this one gives 2 with [other, uid]: the click's
        // write was built on the document as updated, not as first read.
        assertEquals(2L, (long) read("questions", q).getLong("totalLikes"));
        assertEquals(Arrays.asList("other", uid), read("questions", q).get("likes_user"));
        row(home(), 0).findViewById(R.id.dislike_img).performClick();
        // Here the concurrent state holds only this user's like, so the unlike leaves 0 and an
        // empty list.
        ref("questions", q).update("totalLikes", 1L, "likes_user", Collections.singletonList(uid));
        idle();
        assertEquals(0L, (long) read("questions", q).getLong("totalLikes"));
        assertEquals(Collections.emptyList(), read("questions", q).get("likes_user"));

        String a = answer(q, "someone", "A", 2);
        View v = open();
        row(answers(v), 0).findViewById(R.id.ans_like_button).performClick();
        ref("answers", q, "answers", a).update("totalLike", 1L, "like_arrays", Collections.singletonList("other"));
        idle();
        // The same holds for answer likes: 1 from the other user plus this one makes 2.
        assertEquals(2L, (long) read("answers", q, "answers", a).getLong("totalLike"));
        assertEquals(Arrays.asList("other", uid), read("answers", q, "answers", a).get("like_arrays"));
    }

    @Test
    public void aRowBoundAgainShowsOnlyItsNewAuthor() {
        String q = addQuestion(uid, "Mine", my, 2);
        addQuestion("ghost", "No author document", my, 1);
        PaginateAdapter posts = (PaginateAdapter) home().getAdapter();
        // Row 0 is the user's own question, whose author fetch has not yet been let finish.
        PaginateAdapter.VH post = (PaginateAdapter.VH) home().getChildViewHolder(row(home(), 0));
        idle();
        assertEquals("Ann", text(post.itemView, R.id.nametext));
        // Recycled for the other post while the fetch of this one's author is still out.
        posts.bindViewHolder(post, 0);
        posts.bindViewHolder(post, 1);
        idle();
        // The ghost author has no user document, so the name stays empty.
        assertEquals("", text(post.itemView, R.id.nametext));

        answer(q, uid, "Mine", 3);
        answer(q, "ghost", "Theirs", 2);
        RecyclerView list = answers(open());
        AnswerAdapter answers = (AnswerAdapter) list.getAdapter();
        AnswerAdapter.VH answer = (AnswerAdapter.VH) list.getChildViewHolder(row(list, 0));
        idle();
        // Answer rows show the full name, where question rows show only its first word.
        assertEquals("Ann Lee", text(answer.itemView, R.id.nametext));
        answers.bindViewHolder(answer, 0);
        answers.bindViewHolder(answer, 1);
        idle();
        assertEquals("", text(answer.itemView, R.id.nametext));
    }

    @Test
    public void editAndAnswerDialogsSurviveRecreation() {
        String q = addQuestion(uid, "Old", my, 1);
        // The read finishes before the dialog has its view.
        UpdatePostDialog early = new UpdatePostDialog(q);
        idle();
        early.show(main.getSupportFragmentManager(), "Edit");
        idle();
        // The values read before show still reach the field once the dialog has a view.
        assertEquals("Old", field(R.id.titleEditText).getText().toString());
        field(R.id.titleEditText).setText("Kept");
        // After recreation the dialog is restored with the typed title, and OK saves it while the
        // body keeps its stored value.
        recreate();
        ok();
        assertEquals("Kept", read("questions", q).getString("postTitle"));
        assertEquals("Old body", read("questions", q).getString("postBody"));

        open().findViewById(R.id.answaer_now).performClick();
        idle();
        field(R.id.answerEditText).setText("Typed");
        recreate();
        // The rebuilt answer dialog keeps its typed text, and its save counts once toward
        // totalComment.
        ok();
        assertEquals(1L, (long) read("users", uid).getLong("totalComment"));
        // The details fragment was recreated too, so its current view is fetched again.
        View v = shown().requireView();
        edit(row(answers(v), 0));
        assertEquals("Typed", field(R.id.answerEditText).getText().toString());
        field(R.id.answerEditText).setText("Edited");
        // The edit dialog for an answer also keeps its text across recreation.
        recreate();
        ok();
        assertEquals("Edited", text(row(answers(shown().requireView()), 0), R.id.answer_body));
    }

    private RecyclerView home() {
        return main.findViewById(R.id.post_list);
    }

    private RecyclerView mostAnswered() {
        shadowOf(main).clickMenuItem(R.id.mostAnswerdPostFragment);
        idle();
        // Once the menu click has navigated, the most-answered list is the view with id
        // recyclerView.
        return main.findViewById(R.id.recyclerView);
    }

    /** Rotation: the activity and its fragments are built anew from their saved state. */
    private void recreate() {
        controller.recreate();
        // The controller now holds a new activity; main must point at it or later lookups reach
        // the destroyed one.
        main = controller.get();
        idle();
    }

    private Fragment shown() {
        // Whatever fragment the navigation host shows now, or null.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    /** Opens the first home row; returns the question screen. */
    private View open() {
        row(home(), 0).performClick();
        idle();
        assertTrue(shown() instanceof PostDetailsFragment);
        return shown().requireView();
    }

    private static RecyclerView answers(View details) {
        return details.findViewById(R.id.answer_recycler);
    }

    private String ask(String title, long answers, String collage) {
        // The count also serves as the timestamp in seconds; addQuestion stores 0 answers, as the
        // D step shows, so the count is then set by an update.
        String id = addQuestion(uid, title, collage, answers);
        ref("questions", id).update("totalMessage", answers);
        idle();
        return id;
    }

    private static String answer(String q, String by, String text, long seconds) {
        DocumentReference r = FirebaseFirestore.getInstance().collection("answers").document(q)
                .collection("answers").document();
        // Stored at answers/{question}/answers/{new id} with 0 likes and an empty like list; the
        // seconds become the timestamp that orders the answer list.
        r.set(new Answer(text, new Timestamp(new Date(seconds * 1000)), 0, by, new ArrayList<>()));
        idle();
        return r.getId();
    }

    private static String titles(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Titles are joined with commas in row order, such as "C,B,A", so a whole order is
            // compared in one assertion.
            all.append(i == 0 ? "" : ",").append(text(row(list, i), R.id.post_title));
        }
        return all.toString();
    }

    /** Clicks a view in row i; returns the latest toast. */
    private static String tap(RecyclerView list, int i, int id) {
        row(list, i).findViewById(id).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks "edit" (the first item) from the row's popup menu. */
    private static void edit(View row) {
        row.findViewById(R.id.popup_option_btn).performClick();
        // The row's popup menu is the application's latest popup window, and its content is a
        // ListView of the menu items.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        items.performItemClick(null, 0, 0);
        idle();
    }

    private static EditText field(int id) {
        // Fields are looked up in the latest dialog, so each call must follow the dialog it means
        // to read.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * Presses OK on the latest dialog, which must be an AlertDialog, then lets its writes finish.
     */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Path segments: collection, document, collection, document... */
    private static DocumentReference ref(String... path) {
        DocumentReference r = FirebaseFirestore.getInstance().collection(path[0]).document(path[1]);
        // The remaining segments are taken in pairs, so the path must have an even length:
        // answers, q, answers, a names one answer.
        for (int i = 2; i < path.length; i += 2) {
            r = r.collection(path[i]).document(path[i + 1]);
        }
        return r;
    }

    private static DocumentSnapshot read(String... path) {
        // getResult is valid only once the task has completed, hence the idle.
        Task<DocumentSnapshot> task = ref(path).get();
        idle();
        return task.getResult();
    }
}
