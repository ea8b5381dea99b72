/*
 * Shows a one-button message dialogue. The caller sets dialogueTitle and dialogueMessage, then
 * calls showSimpleDialogue, which shows the fragment through the FragmentManager given at
 * construction. onCreateDialog then builds an AlertDialog from the two fields.
 */
package dalvonor.scrabbledictionary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialogue with a title, a message and an OK button, shown through the given FragmentManager.
 */
public class SimpleDialogue extends AppCompatDialogFragment {
    public String dialogueTitle;
    public String dialogueMessage;
    FragmentManager fragmentManager;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the dialogue;
     * fragmentManager stays unset here.
     */
    public SimpleDialogue() {
    }

    /**
     * context is not kept; only the manager is needed to show the fragment.
     */
    public SimpleDialogue(Context context, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showSimpleDialogue() {
        // Registers the fragment under the tag "dialogue" in the stored manager.
        show(fragmentManager, "dialogue");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(dialogueTitle)
                .setMessage(dialogueMessage)
                .setPositiveButton("OK", null)
                .create();
    }
}
