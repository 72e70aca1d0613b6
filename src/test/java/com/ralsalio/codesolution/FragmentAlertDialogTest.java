/*
 * Shows FragmentAlertDialog from a started MainActivity and checks, through the dialog Robolectric
 * recorded last, that it carries only the "Write Your Answer" title, with its message view and
 * positive button both GONE. The "answer" passed to show is just the fragment manager's tag, so
 * the assertions cover the dialog as built with no arguments.
 */
package com.ralsalio.codesolution;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralsalio.codesolution.dialog.FragmentAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FragmentAlertDialogTest {

    @Test
    public void anyCallerGetsATitleOnlyDialog() throws Exception {
        TestSupport.reset();
        MainActivity main = TestSupport.startMain().get();
        new FragmentAlertDialog().show(main.getSupportFragmentManager(), "answer");
        TestSupport.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Write Your Answer", title.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(android.R.id.message).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }
}
