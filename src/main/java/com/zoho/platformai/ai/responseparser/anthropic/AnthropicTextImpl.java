/*
 * Wraps one text string as a Text; toString returns the same string, and getToolCalls always
 * returns null.
 */
package com.zoho.platformai.ai.responseparser.anthropic;

import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.Tool;

import java.util.List;

public class AnthropicTextImpl implements Text {
    
    private String text;
    
    public AnthropicTextImpl(String text) {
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
    public String toString(){
        return text;
    }
}
