/*
 * Binds the activity_register layout, a RelativeLayout root, to twenty-six typed children: three
 * buttons, a checkbox, an ImageView, seven TextInputEditText and seven TextInputLayout fields,
 * three containers, a progress bar, a link text, a ViewFlipper and a nested toolbar binding.
 * inflate builds the view tree and hands it to bind. bind looks up every child in a fixed order,
 * builds the toolbar's nested binding along the way, and throws on the first missing ID, naming
 * it. A binding that is returned therefore has every field set, all drawn from the same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.itservice.tawhidbank.R;

public final class RegisterBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed root to RelativeLayout, so any other root class
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnRegister;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatButton button3;

    @NonNull
    public final CheckBox checkBox;

    /**
     * The edit-text fields, this one, imya, otchestvo, pass, repass, phoneNumber and inputSmsCode,
     * are separate references from the TextInputLayout fields; bind finds each by its own ID and
     * does not check which layout contains which edit text.
     */
    @NonNull
    public final TextInputEditText familiya;

    @NonNull
    public final ImageView imageView18;

    @NonNull
    public final TextInputEditText imya;

    /**
     * TextInputLayout wrappers, looked up independently of the edit texts they sit next to in the
     * fields.
     */
    @NonNull
    public final TextInputLayout inputCell;

    @NonNull
    public final TextInputLayout inputF1;

    @NonNull
    public final TextInputLayout inputF2;

    @NonNull
    public final TextInputLayout inputF3;

    @NonNull
    public final TextInputLayout inputLayoutSmsCode;

    @NonNull
    public final TextInputEditText inputSmsCode;

    /**
     * lay1, lay2 and lay3 have different container classes (ScrollView, LinearLayout,
     * RelativeLayout). If the layout changes one of these classes, the assignment from
     * findChildViewById throws ClassCastException unless the field type here changes too.
     */
    @NonNull
    public final ScrollView lay1;

    @NonNull
    public final LinearLayout lay2;

    @NonNull
    public final RelativeLayout lay3;

    @NonNull
    public final TextInputEditText otchestvo;

    @NonNull
    public final TextInputEditText pass;

    @NonNull
    public final TextInputLayout passText;

    @NonNull
    public final TextInputEditText phoneNumber;

    @NonNull
    public final ProgressBar progressBar5;

    @NonNull
    public final TextInputEditText repass;

    @NonNull
    public final TextInputLayout repassText;

    /**
     * The nested binding, not the view with ID toolbar; the raw view is not kept as a field.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    @NonNull
    public final TextView usloviyaLink;

    /**
     * Looked up last, so it is reported missing only when every other required view is present.
     */
    @NonNull
    public final ViewFlipper vf;

    /**
     * Argument order follows field order; bind passes the nested toolbar binding here rather than
     * the raw toolbar view.
     */
    private RegisterBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnRegister,
            @NonNull AppCompatButton button2, @NonNull AppCompatButton button3,
            @NonNull CheckBox checkBox, @NonNull TextInputEditText familiya,
            @NonNull ImageView imageView18, @NonNull TextInputEditText imya,
            @NonNull TextInputLayout inputCell, @NonNull TextInputLayout inputF1,
            @NonNull TextInputLayout inputF2, @NonNull TextInputLayout inputF3,
            @NonNull TextInputLayout inputLayoutSmsCode, @NonNull TextInputEditText inputSmsCode,
            @NonNull ScrollView lay1, @NonNull LinearLayout lay2, @NonNull RelativeLayout lay3,
            @NonNull TextInputEditText otchestvo, @NonNull TextInputEditText pass,
            @NonNull TextInputLayout passText, @NonNull TextInputEditText phoneNumber,
            @NonNull ProgressBar progressBar5, @NonNull TextInputEditText repass,
            @NonNull TextInputLayout repassText, @NonNull ToolBarBinding toolbar,
            @NonNull TextView usloviyaLink, @NonNull ViewFlipper vf) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.button2 = button2;
        this.button3 = button3;
        this.checkBox = checkBox;
        this.familiya = familiya;
        this.imageView18 = imageView18;
        this.imya = imya;
        this.inputCell = inputCell;
        this.inputF1 = inputF1;
        this.inputF2 = inputF2;
        this.inputF3 = inputF3;
        this.inputLayoutSmsCode = inputLayoutSmsCode;
        this.inputSmsCode = inputSmsCode;
        this.lay1 = lay1;
        this.lay2 = lay2;
        this.lay3 = lay3;
        this.otchestvo = otchestvo;
        this.pass = pass;
        this.passText = passText;
        this.phoneNumber = phoneNumber;
        this.progressBar5 = progressBar5;
        this.repass = repass;
        this.repassText = repassText;
        this.toolbar = toolbar;
        this.usloviyaLink = usloviyaLink;
        this.vf = vf;
    }

    /**
     * The same view passed to bind, so attaching it brings all twenty-six bound children with it.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent: the root gets no container layout params and stays detached until the caller adds
     * it.
     */
    @NonNull
    public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is kept false so the activity root itself is returned; parent, when given, only
     * shapes its layout params, and must be non-null if attachToParent is true because addView is
     * called on it.
     */
    @NonNull
    public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first overwrites id, so after any break id names exactly the view that was not
     * found, and no later lookup runs.
     */
    @NonNull
    public static RegisterBinding bind(@NonNull View rootView) {
        // Read only on the error path; every successful step overwrites it before the next lookup.
        int id;
        missingId: {
            id = R.id.btn_register;
            AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.button2;
            AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            AppCompatButton button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.familiya;
            TextInputEditText familiya = ViewBindings.findChildViewById(rootView, id);
            if (familiya == null) {
                break missingId;
            }

            id = R.id.imageView18;
            ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
            if (imageView18 == null) {
                break missingId;
            }

            id = R.id.imya;
            TextInputEditText imya = ViewBindings.findChildViewById(rootView, id);
            if (imya == null) {
                break missingId;
            }

            id = R.id.inputCell;
            TextInputLayout inputCell = ViewBindings.findChildViewById(rootView, id);
            if (inputCell == null) {
                break missingId;
            }

            id = R.id.inputF1;
            TextInputLayout inputF1 = ViewBindings.findChildViewById(rootView, id);
            if (inputF1 == null) {
                break missingId;
            }

            id = R.id.inputF2;
            TextInputLayout inputF2 = ViewBindings.findChildViewById(rootView, id);
            if (inputF2 == null) {
                break missingId;
            }

            id = R.id.inputF3;
            TextInputLayout inputF3 = ViewBindings.findChildViewById(rootView, id);
            if (inputF3 == null) {
                break missingId;
            }

            // The layout wrapper and the edit text use distinct IDs, so either can be reported
            // missing on its own.
            id = R.id.input_layout_sms_code;
            TextInputLayout inputLayoutSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutSmsCode == null) {
                break missingId;
            }

            id = R.id.input_sms_code;
            TextInputEditText inputSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (inputSmsCode == null) {
                break missingId;
            }

            id = R.id.lay1;
            ScrollView lay1 = ViewBindings.findChildViewById(rootView, id);
            if (lay1 == null) {
                break missingId;
            }

            id = R.id.lay2;
            LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
            if (lay2 == null) {
                break missingId;
            }

            id = R.id.lay3;
            RelativeLayout lay3 = ViewBindings.findChildViewById(rootView, id);
            if (lay3 == null) {
                break missingId;
            }

            id = R.id.otchestvo;
            TextInputEditText otchestvo = ViewBindings.findChildViewById(rootView, id);
            if (otchestvo == null) {
                break missingId;
            }

            id = R.id.pass;
            TextInputEditText pass = ViewBindings.findChildViewById(rootView, id);
            if (pass == null) {
                break missingId;
            }

            id = R.id.pass_text;
            TextInputLayout passText = ViewBindings.findChildViewById(rootView, id);
            if (passText == null) {
                break missingId;
            }

            id = R.id.phoneNumber;
            TextInputEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.progressBar5;
            ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar5 == null) {
                break missingId;
            }

            id = R.id.repass;
            TextInputEditText repass = ViewBindings.findChildViewById(rootView, id);
            if (repass == null) {
                break missingId;
            }

            id = R.id.repass_text;
            TextInputLayout repassText = ViewBindings.findChildViewById(rootView, id);
            if (repassText == null) {
                break missingId;
            }

            // The toolbar view is only checked for presence here. It becomes a nested binding
            // before usloviyaLink and vf are looked up, so a failure inside ToolBarBinding.bind
            // comes out before those two are checked, and not through this method's own error
            // path.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.usloviyaLink;
            TextView usloviyaLink = ViewBindings.findChildViewById(rootView, id);
            if (usloviyaLink == null) {
                break missingId;
            }

            id = R.id.vf;
            ViewFlipper vf = ViewBindings.findChildViewById(rootView, id);
            if (vf == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups succeeded and the nested toolbar binding
            // was built.
            return new RegisterBinding((RelativeLayout) rootView, btnRegister, button2, button3,
                    checkBox, familiya, imageView18, imya, inputCell, inputF1, inputF2, inputF3,
                    inputLayoutSmsCode, inputSmsCode, lay1, lay2, lay3, otchestvo, pass, passText,
                    phoneNumber, progressBar5, repass, repassText, binding_toolbar, usloviyaLink,
                    vf);
        }
        // Example: if repass is present but repass_text is absent, the twenty-two lookups before
        // it succeed, id equals R.id.repass_text at the break, and the resource name in the
        // message ends in id/repass_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named, even when several are absent, because the break
        // skips all later lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
