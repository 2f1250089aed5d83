/*
 * Holds an input alert's type, its position and size, and its title and message text; SetPos moves
 * it without changing size or text.
 */
package com.cysadex.SingSomethingFree;

class InputAlertInfo
{
	public int m_type;
	
	public int m_x;
	public int m_y;
	public int m_w;
	public int m_h;

	public String m_title;
	public String m_message;
	
	public InputAlertInfo(int type, int x, int y, int w, int h, String title, String message)
	{
		m_type = type;
		
		m_x = x;
		m_y = y;
		m_w = w;
		m_h = h;
		
		m_title = title;
		m_message = message;
	}

	public void SetPos(int x, int y)
	{
		m_x = x;
		m_y = y;
	}
}
