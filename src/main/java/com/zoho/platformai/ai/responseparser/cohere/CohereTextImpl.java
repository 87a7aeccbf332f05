/*
 * Holds one piece of generated Cohere text, returned as-is by getData and toString.
 */
package com.zoho.platformai.ai.responseparser.cohere;

import com.zoho.platformai.ai.model.Text;
import com.zoho.platformai.ai.model.Tool;

import java.util.List;

public class CohereTextImpl implements Text {
    private String text;

    public CohereTextImpl(String text) {
        this.text = text;
    }

    @Override
		public String getData() {
			return this.text;
		}        
    
		@Override
		public List<Tool> getToolCalls() {
			// Returns null, not an empty list, so callers must null-check tool calls.
			return null;
		}
    
    @Override
    public String toString() {
        return this.text;
    }
    
}
