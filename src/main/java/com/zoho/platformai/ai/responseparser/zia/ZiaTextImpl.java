/*
 * An immutable wrapper around one reply string. getData and toString both return that same string,
 * so printing a Text shows the text itself.
 */
package com.zoho.platformai.ai.responseparser.zia;

import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.Tool;

import java.util.List;

/**
 * Holds one text of a Zia reply. getToolCalls always returns null because Zia gives no tool
 * calls.
 */
public class ZiaTextImpl implements Text {

    private String text;

    /**
     * A null text is kept and returned as null.
     */
    public ZiaTextImpl(String text) {
        this.text = text;
    }

    @Override
    public String getData() {
        return text;
    }

    @Override
    public List<Tool> getToolCalls() {
        return null;
    }

    @Override
    public String toString() {
        return text;
    }
}
