/*
 * Plain holder for two text fields: content and heartContent.
 */
package com.game.popstar.socketfightball;

public class Messages {
    public String content;
    
    public String heartContent;

	
}
