/*
 * Drives the app's alert and input dialogs under Robolectric and checks what reaches the engine
 * through the lines collected by StartedApp.record(). Each test starts the activity, asks
 * SingActivity for a dialog, runs the posted UI work with shownDialog() and then presses a button.
 * enter() wraps that round trip for one typed text. The static checkInput methods are also called
 * directly to pin the codes they return. Every dialog that closes must leave s_isDialog_Show
 * false.
 */
package com.cysadex.SingSomethingFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DialogsTest extends StartedApp {

    /**
     * Runs the posted work that builds the dialog, then empties lines so that only calls made
     * after this point, such as the one an OK press triggers, are compared.
     */
    private static AlertDialog shownDialog() {
        idle();
        lines.clear();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types the text, presses OK and gives what the engine received. */
    private static String enter(String text, int type) {
        start();
        SingActivity.showInputAlertDialog("Title", "Message", "OK", "Cancel", type);
        AlertDialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Index 0 holds the OK call because shownDialog() cleared the list before the text was
        // typed; an OK that records nothing makes this throw.
        return lines.get(0);
    }

    @Test
    public void alertShowsItsStringsAndOkCallsTheEngine() {
        start();
        SingActivity.setAllAlertDialogString(0, "OK".getBytes());
        SingActivity.setAllAlertDialogString(7, "No coins".getBytes());
        SingActivity.setAllAlertDialogString(8, "Buy some".getBytes());
        // Alert 3 takes its title from slot 7, its message from slot 8 and its button text from
        // slot 0, which is why these three slots are filled above.
        SingActivity.showAlertDialog(3);
        AlertDialog dialog = shownDialog();
        assertEquals("No coins", shadowOf(dialog).getTitle());
        assertEquals("Buy some", shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // OK must record exactly one engine call and clear the flag that blocks further dialogs.
        assertEquals(List.of("warningAlertCallBack()"), lines);
        assertFalse(SingActivity.s_isDialog_Show);
    }

    @Test
    public void aRequestWhileADialogIsUpIsDropped() {
        start();
        SingActivity.s_alertInfoTitle = "Info";
        SingActivity.s_alertmessage = "Text";
        SingActivity.s_alertok = "OK";
        // The info dialog is only queued here, as hasMSG() shows, and showAlertDialog(0) is asked
        // for while that request is still pending.
        SingActivity.popUpAlertInfo();
        assertTrue(SingActivity.hasMSG());
        SingActivity.showAlertDialog(0);
        AlertDialog dialog = shownDialog();
        assertFalse(SingActivity.hasMSG());
        // After idle, only the info dialog was shown and the queue is empty, so the alert request
        // was dropped rather than stacked on top.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Info", shadowOf(dialog).getTitle());
    }

    @Test
    public void inputOkSendsTextTypeCheckAndZeroTerminatedBytes() {
        start();
        SingActivity.setAllInputDialogString(0, "OK".getBytes());
        SingActivity.setAllInputDialogString(1, "Cancel".getBytes());
        SingActivity.setAllInputDialogString(4, "Email".getBytes());
        SingActivity.setAllInputDialogString(5, "Your email".getBytes());
        // Input dialog 1 reads its title and message from slots 4 and 5, and its buttons from
        // slots 0 and 1.
        SingActivity.showInputAlertDialog(1, SingActivity.TSALERT_INPUT_EMAIL);
        AlertDialog dialog = shownDialog();
        assertEquals("Email", shadowOf(dialog).getTitle());
        assertEquals("Your email", shadowOf(dialog).getMessage());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        ((EditText) dialog.findViewById(R.id.editText1)).setText("me@sing.cn");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The callback gets the text, the dialog index 1 and the check result -1, the value
        // checkInputID also gives for valid text. It then gets the bytes: the 10 characters plus a
        // zero terminator make 11 bytes, 10 of them non-zero, followed by the length 10 without
        // the terminator.
        assertEquals(List.of("alertCallBack(\"me@sing.cn\", 1, -1, 0, 11 bytes 10 non-zero, 10)"), lines);
        assertFalse(SingActivity.s_isDialog_Show);
    }

    @Test
    public void passwordFieldHidesTextAndEmptyOkSendsNothing() {
        start();
        SingActivity.showInputAlertDialog("Password", "Your password", "OK", "Cancel", SingActivity.TSALERT_INPUT_PASS_CONFIRM);
        AlertDialog dialog = shownDialog();
        EditText field = (EditText) dialog.findViewById(R.id.editText1);
        // A password kind must mask the field, so its input type is text with the password
        // variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getInputType());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // OK on an empty field sends nothing to the engine but still closes the dialog and clears
        // the dialog flag.
        assertEquals(List.of(), lines);
        assertFalse(SingActivity.s_isDialog_Show);
    }

    @Test
    public void cancelClosesAndSendsNothing() {
        start();
        SingActivity.showInputAlertDialog("Name", "Your name", "OK", "Cancel", SingActivity.TSALERT_INPUT_USER_NAME);
        AlertDialog dialog = shownDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText("singer");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancel drops the typed text: there is no engine call even though the field was not
        // empty.
        assertEquals(List.of(), lines);
        assertFalse(SingActivity.s_isDialog_Show);
    }

    @Test
    public void typedTextIsCheckedForItsInputType() {
        // Checked as a nickname, "12345" gets a check result other than the -1 of valid input, and
        // its bytes are 5 characters plus the terminator.
        assertEquals("alertCallBack(\"12345\", 7, 17, 0, 6 bytes 5 non-zero, 5)",
                enter("12345", SingActivity.TSALERT_SEARCH_NICKNAME));
    }

    @Test
    public void checksGiveTheCodesTheirCommentsState() {
        assertEquals(SingActivity.TSALERT_INPUT_TOLONG, SingActivity.checkInputEmail("singer@example.com.cn"));
        // "a b@c" has an @ but also a space and counts as invalid, while "singer" has no @ at all
        // and gets the error code.
        assertEquals(SingActivity.TSALERT_INPUT_EMAIL_INVALID, SingActivity.checkInputEmail("a b@c"));
        assertEquals(SingActivity.TSALERT_INPUT_EMAIL_ERROR, SingActivity.checkInputEmail("singer"));
        // For IDs, 21 digits are too long, a letter gives the ID error, and "123" passes with -1.
        assertEquals(SingActivity.TSALERT_INPUT_TOLONG, SingActivity.checkInputID("123456789012345678901"));
        assertEquals(SingActivity.TSALERT_INPUT_ID_ERROR, SingActivity.checkInputID("12a"));
        assertEquals(-1, SingActivity.checkInputID("123"));
        // For nicknames, the 19 characters of "the singer of songs" are too long, while "singer7"
        // passes.
        assertEquals(SingActivity.TSALERT_INPUT_TOLONG, SingActivity.checkNickName("the singer of songs"));
        assertEquals(-1, SingActivity.checkNickName("singer7"));
    }

    @Test
    public void loginKindIsEmailIdOrNickname() {
        // For a login, the field after the check result tells what was typed: 2 for an email, 0
        // for digits only and 1 for a name.
        assertTrue(enter("me@sing.cn", SingActivity.TSALERT_INPUT_LOGIN).contains(", 8, -1, 2, "));
        assertTrue(enter("123", SingActivity.TSALERT_INPUT_LOGIN).contains(", 8, -1, 0, "));
        assertTrue(enter("singer", SingActivity.TSALERT_INPUT_LOGIN).contains(", 8, -1, 1, "));
    }
}
