/*
 * Declares a public class in the chat package with no members.
 */
package com.belvavia.zjh.pop.chat;

public class ExpressionConstants {

}
