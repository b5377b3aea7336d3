// Stand-in for the InstallShield MultiPlatform API (not the vendor's code): a text file held as
// lines while updates change it (ISO-8859-1, as properties files are).
package com.installshield.wizardx.ascii;

import com.installshield.wizard.WizardException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ModifyFile {
	private final AsciiFileUpdateSupport support;
	private String file;
	private String commentChar = "";
	private FileService fileService;
	private boolean overwriteExisting;
	private List<String> loaded = new ArrayList<>();
	private final List<String> lines = new ArrayList<>();

	public ModifyFile(AsciiFileUpdateSupport support) { this.support = support; }

	public void setFile(String file) { this.file = file; }
	public void setCommentChar(String commentChar) { this.commentChar = commentChar; }
	public void setFileService(FileService fileService) { this.fileService = fileService; }
	/** Whether backupFile may replace an earlier backup. */
	public void setOverwriteExisting(boolean overwrite) { overwriteExisting = overwrite; }

	/** The lines that the updates change. */
	public List<String> getLines() { return lines; }

	public boolean isComment(String line) {
		return commentChar.length() > 0 && line.trim().startsWith(commentChar);
	}

	/** Reads the file; false when it does not exist (it then starts empty). */
	public boolean loadFile() throws WizardException {
		lines.clear();
		try {
			if (!fileService.fileExists(file))
				return false;
			lines.addAll(Files.readAllLines(Paths.get(file), StandardCharsets.ISO_8859_1));
		} catch (IOException | ServiceException ex) {
			throw new WizardException("cannot read " + file, ex);
		}
		loaded = new ArrayList<>(lines);
		return true;
	}

	/** Copies the file to file.bak; an earlier backup stays unless overwriting is set. */
	public void backupFile() throws WizardException {
		try {
			if (overwriteExisting || !fileService.fileExists(file + ".bak"))
				fileService.copyFile(file, file + ".bak", true);
		} catch (ServiceException ex) {
			throw new WizardException("cannot back up " + file, ex);
		}
	}

	public void logChanges() {
		List<String> changed = new ArrayList<>(lines);
		changed.removeAll(loaded);
		support.logEvent(support, "msg", file + ": " + (changed.isEmpty() ? "unchanged" : "now holds " + changed));
	}

	public void writeFile() throws WizardException {
		try {
			Files.write(Paths.get(file), lines, StandardCharsets.ISO_8859_1);
		} catch (IOException ex) {
			throw new WizardException("cannot write " + file, ex);
		}
	}
}
