/*
 * Adds bullet-list formatting to Html.fromHtml output by writing plain characters, not spans, as
 * li, ul and ol tags open and close.
 */
package com.valvidor.lib.html;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * The list tags Html.fromHtml leaves out: each list item starts a new line with a bullet.
 */
public class HtmlTagHandler implements Html.TagHandler {

    final Context context;

    public HtmlTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("li".equalsIgnoreCase(tag)) {
            if (opening) {
                // Starts a new line unless the output is empty or already ends with one, so
                // <ul><li>a</li><li>b</li></ul> becomes the two lines "• a" and "• b", with a
                // newline after the list.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                output.append("\u2022 ");
            }
        } else if (("ul".equalsIgnoreCase(tag) || "ol".equalsIgnoreCase(tag)) && !opening) {
            output.append('\n');
        }
    }
}
