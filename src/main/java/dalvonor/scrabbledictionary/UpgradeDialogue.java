/*
 * Adds a purchase action to the message dialogue. The constructor keeps the billing processor, the
 * shared Global and the activity that the Upgrade button hands to bp.purchase. The title, message
 * and showing come from SimpleDialogue.
 */
package dalvonor.scrabbledictionary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.anjlab.android.iab.v3.BillingProcessor;

/**
 * Offers the full version: Upgrade starts the purchase of g.productID through bp, whose handler
 * is told how it went; Cancel closes the dialogue.
 */
public class UpgradeDialogue extends SimpleDialogue {
    BillingProcessor bp;
    Global g;
    Activity activity;

    /**
     * No-argument form for recreation by the fragment framework, as in the parent.
     */
    public UpgradeDialogue() {
    }

    public UpgradeDialogue(BillingProcessor bp, Global g, Activity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
        this.bp = bp;
        this.g = g;
        this.activity = activity;
    }

    /**
     * Same as showSimpleDialogue; dialogueTitle and dialogueMessage must be set before this call.
     */
    public void showUpgradeDialogue() {
        showSimpleDialogue();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the parent's single OK button; Cancel has no listener, so it only closes the
        // dialogue.
        return new AlertDialog.Builder(requireContext())
                .setTitle(dialogueTitle)
                .setMessage(dialogueMessage)
                .setPositiveButton("Upgrade", (dialog, which) -> bp.purchase(activity, g.productID))
                .setNegativeButton("Cancel", null)
                .create();
    }
}
