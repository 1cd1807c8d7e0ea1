/*
 * Stand-in for the mmtext library (Myanmar text rendering, not served by the package registry).
 * prepareHTMLView shows the TextView's current text rendered as HTML; the font and rendering
 * options of the real library are not reproduced.
 */
package mm.technomation.mmtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class mmtext {

    public static void prepareHTMLView(Context context, TextView textView, int textType,
                                       boolean html, boolean embedFont) {
        textView.setText(Html.fromHtml(textView.getText().toString()));
    }
}
