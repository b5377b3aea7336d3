// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a read-only text,
// shown in a text area once createComponentUI has run.
package com.installshield.wizardx.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.TextArea;

public class TextDisplayComponent extends Container {
	private String text;
	private final boolean multiLine;
	private TextArea area;

	public TextDisplayComponent(String text, boolean multiLine) {
		this.text = text;
		this.multiLine = multiLine;
	}

	public void createComponentUI() {
		setLayout(new BorderLayout());
		area = new TextArea(text, multiLine ? 6 : 1, 60, TextArea.SCROLLBARS_NONE);
		area.setEditable(false);
		add(area, BorderLayout.CENTER);
	}

	public String getText() { return text; }

	public void setText(String text) {
		this.text = text;
		if (area != null)
			area.setText(text);
	}
}
