package cyritec;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class MyFileFilter extends FileFilter {
	String extension;
	String description;
	MyFileFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}
	/**
	 * Aceita as pastas, para se poder navegar, e os ficheiros terminados em .extension. saveGame
	 * acrescenta a extensão a um nome que aqui seja recusado.
	 */
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().endsWith("." + extension);
	}
	public String getDescription() {
		return description;
	}
}
