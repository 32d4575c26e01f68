/*
 * Appends one red line to the ValidationFragment's card-number text for each failed ID check
 * passed to the constructor. The lines come in a fixed order: DOB mismatch, gender, post code,
 * invalid DOB, then edit and not-valid. It works on views, so it has to run on the UI thread.
 */
package app.ekyc.capture;

import com.telviren.idg.sdk.R;

public class IdValidationRunnable implements Runnable {

    public final boolean dobMismatch;
    public final boolean genderMismatch;
    public final boolean postCodeMismatch;
    public final boolean notValidId;
    public final boolean editId;
    public final boolean invalidDob;
    public final ValidationFragment owner;

    /**
     * Arguments after owner arrive as dob, gender, post code, invalid dob, edit, not-valid, which
     * differs from the field order above; callers must pass them in this constructor order.
     */
    public IdValidationRunnable(ValidationFragment owner, boolean dobMismatch, boolean genderMismatch, boolean post_code_mismatch, boolean invalid_dob, boolean edit_id, boolean not_valid_id) {
        this.owner = owner;
        this.dobMismatch = dobMismatch;
        this.genderMismatch = genderMismatch;
        this.postCodeMismatch = post_code_mismatch;
        this.invalidDob = invalid_dob;
        this.editId = edit_id;
        this.notValidId = not_valid_id;
    }

    @Override
    public void run() {
        // Any of the three mismatch flags sets this to false, and while it is false the edit and
        // not-valid lines are skipped. invalidDob does not clear it, so invalidDob plus notValidId
        // shows both lines, while dobMismatch plus editId shows only the DOB line.
        boolean hintNoAlert = true;

        if (this.dobMismatch) {
            String text = this.owner.validCardNumberText.getText().toString();
            // Each message is prefixed with a newline, so an empty text starts with a blank line
            // and earlier content, such as the error code, stays above.
            this.owner.validCardNumberText.setText(text + "\n" + this.owner.getString(R.string.id_not_match_dob));
            this.owner.validCardNumberText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
            hintNoAlert = false;
        }

        if (this.genderMismatch) {
            String text = this.owner.validCardNumberText.getText().toString();
            this.owner.validCardNumberText.setText(text + "\n" + this.owner.getString(R.string.id_not_match_gender));
            this.owner.validCardNumberText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
            hintNoAlert = false;
        }

        if (this.postCodeMismatch) {
            String text = this.owner.validCardNumberText.getText().toString();
            this.owner.validCardNumberText.setText(text + "\n" + this.owner.getString(R.string.id_not_match_post_code));
            this.owner.validCardNumberText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
            hintNoAlert = false;
        }

        if (this.invalidDob) {
            String text = this.owner.validCardNumberText.getText().toString();
            this.owner.validCardNumberText.setText(text + "\n" + this.owner.getString(R.string.invalid_dob));
            this.owner.validCardNumberText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
        }

        if (hintNoAlert) {
            if (this.editId) {
                String text = this.owner.validCardNumberText.getText().toString();
                this.owner.validCardNumberText.setText(text + "\n" + this.owner.getString(R.string.id_edit));
                this.owner.validCardNumberText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
            }

            if (this.notValidId) {
                String text = this.owner.validCardNumberText.getText().toString();
                this.owner.validCardNumberText.setText(text + "\n" + this.owner.getString(R.string.id_not_valid));
                this.owner.validCardNumberText.setTextColor(this.owner.getResources().getColor(R.color.md_red_600));
            }
        }
    }
}
