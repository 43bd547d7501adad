package altera.ipbu.triple_speed_ethernet.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes a text file line by line.
 */
public class TextFileWriter {

	private File file;
	private BufferedWriter writer;

	public TextFileWriter(File pFile) {
		file = pFile;
	}

	/**
	 * Creates the file's missing parent folders, then the file.
	 */
	public void open() throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (!parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("cannot create folder " + parent);
		}
		writer = new BufferedWriter(new FileWriter(file));
	}

	public void append(String line) throws IOException {
		writer.write(line);
		writer.newLine();
	}

	public void append(String[] lines) throws IOException {
		for (String line : lines) {
			append(line);
		}
	}

	/**
	 * Closes the file; does nothing on a writer that never opened.
	 */
	public void close() {
		if (writer == null) {
			return;
		}
		try {
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		writer = null;
	}
}
