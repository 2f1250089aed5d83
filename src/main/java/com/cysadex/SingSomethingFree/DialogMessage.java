/*
 * Bundles a dialog's title, message and two button labels; the constructor takes them in the order
 * title, message, ok, cancel.
 */
package com.cysadex.SingSomethingFree;

class DialogMessage
{
	public String message;
	public String title;
	public String ok;
	public String cancel;
	
	public DialogMessage(String t, String m, String o, String c)
	{
		message = m;
		title = t;
		ok = o;
		cancel = c;
	}
}
