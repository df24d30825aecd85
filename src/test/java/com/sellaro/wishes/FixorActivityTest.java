package com.sellaro.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FixorActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fixor", Context.MODE_PRIVATE);

    private static FixorActivity open(Intent intent) {
        return Robolectric.buildActivity(FixorActivity.class, intent).setup().get();
    }

    @Test
    public void aPrefixSavedWithOkShowsOnTheWishesWhenBack() {
        WishesActivity wishes = WishesActivityTest.open(2);
        wishes.findViewById(R.id.ib_fixor).performClick();
        Intent request = shadowOf(wishes).getNextStartedActivityForResult().intent;
        FixorActivity fixor = open(request);
        assertTrue(((ToggleButton) fixor.findViewById(R.id.tb_suffix)).isChecked());

        fixor.findViewById(R.id.tb_prefix).performClick();
        ((EditText) fixor.findViewById(R.id.et_prefix)).setText("Dear Ann, ");
        String example = fixor.getString(R.string.fix_example);
        assertEquals("Dear Ann, " + example, ((TextView) fixor.findViewById(R.id.tv_text)).getText().toString());
        assertFalse(prefs.contains("prefix_text"));
        fixor.findViewById(R.id.ok).performClick();
        assertTrue(fixor.isFinishing());
        assertEquals(FixorActivity.RESULT_CODE_OK, shadowOf(fixor).getResultCode());

        shadowOf(wishes).receiveResult(request, shadowOf(fixor).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("  Dear Ann, " + WishesActivityTest.FIRST, WishesActivityTest.firstText(wishes).getText().toString());
    }

    @Test
    public void okWithoutAChangeReturnsZeroAndSavesNothing() {
        FixorActivity fixor = open(new Intent());
        fixor.findViewById(R.id.ok).performClick();
        assertTrue(fixor.isFinishing());
        assertEquals(FixorActivity.RESULT_CODE_CANCEL, shadowOf(fixor).getResultCode());
        assertFalse(prefs.contains("suffix_text"));
    }

    @Test
    public void cancelAsksFirstOnlyAfterAChangeAndSavesNothing() {
        FixorActivity unchanged = open(new Intent());
        unchanged.findViewById(R.id.cancel).performClick();
        assertTrue(unchanged.isFinishing());

        FixorActivity fixor = open(new Intent());
        ((EditText) fixor.findViewById(R.id.et_suffix)).setText(" -- Bob");
        fixor.findViewById(R.id.cancel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(fixor.getString(R.string.pls_chk_to_exit), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fixor.isFinishing());

        fixor.findViewById(R.id.cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fixor.isFinishing());
        assertEquals(FixorActivity.RESULT_CODE_CANCEL, shadowOf(fixor).getResultCode());
        assertFalse(prefs.contains("suffix_text"));
    }

    @Test
    public void aTemplateFillsItsFieldWithXxxSelectedOrTheCursorAtTheEnd() {
        FixorActivity fixor = open(new Intent());
        fixor.findViewById(R.id.ib_prefix).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        EditText prefix = fixor.findViewById(R.id.et_prefix);
        assertEquals("Dear xxx, ", prefix.getText().toString());
        assertEquals(5, prefix.getSelectionStart());
        assertEquals(8, prefix.getSelectionEnd());

        fixor.findViewById(R.id.ib_suffix).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        EditText suffix = fixor.findViewById(R.id.et_suffix);
        assertEquals(" Best wishes!", suffix.getText().toString());
        assertEquals(13, suffix.getSelectionStart());
        assertEquals(13, suffix.getSelectionEnd());
    }
}
