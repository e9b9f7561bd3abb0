/*
 * Holder for a question form. bind() looks up five child views by id inside the given view, and
 * only if all of them are found does it build the holder. The holder keeps the edit field and the
 * two question buttons. Lookups run in a fixed order and stop at the first view that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telnonex.R;
import com.telnonex.customviews.telnonex2.QuestionButtonCustomView;

public final class QuestionFormBinding {
    public final EditText editText;
    public final QuestionButtonCustomView imageQuestion;
    public final QuestionButtonCustomView textQuestion;

    public QuestionFormBinding(ConstraintLayout rootView, ConstraintLayout clTypeLayout, EditText editText, QuestionButtonCustomView imageQuestion, QuestionButtonCustomView textQuestion, TextView tvTypeOfQuestion) {
        this.editText = editText;
        this.imageQuestion = imageQuestion;
        this.textQuestion = textQuestion;
    }

    public static QuestionFormBinding bind(View view) {
        // id2 always holds the id currently being looked up, so when a lookup fails the error
        // names that exact view.
        int id2 = R.id.clTypeLayout;
        ConstraintLayout constraintLayout = view.findViewById(R.id.clTypeLayout);
        if (constraintLayout != null) {
            id2 = R.id.etQuestion;
            EditText editText = view.findViewById(R.id.etQuestion);
            if (editText != null) {
                id2 = R.id.tvImageQuestion;
                QuestionButtonCustomView questionButtonCustomView = view.findViewById(R.id.tvImageQuestion);
                if (questionButtonCustomView != null) {
                    id2 = R.id.tvTextQuestion;
                    QuestionButtonCustomView questionButtonCustomView2 = view.findViewById(R.id.tvTextQuestion);
                    if (questionButtonCustomView2 != null) {
                        id2 = R.id.tvTypeOfQuestion;
                        TextView textView = view.findViewById(R.id.tvTypeOfQuestion);
                        if (textView != null) {
                            // The view passed in is cast to ConstraintLayout and used as the root,
                            // so bind() expects the form's root view itself rather than a parent
                            // of it.
                            return new QuestionFormBinding((ConstraintLayout) view, constraintLayout, editText, questionButtonCustomView, questionButtonCustomView2, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if etQuestion is missing, id2 is
        // R.id.etQuestion and the message gives that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id2)));
    }
}
