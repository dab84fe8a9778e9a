/*
 * Saves data blocks as one UTF-8 xml document and reads it back through SAX. Each child of the
 * root goes to the block with that tag, and each deeper element goes to the handler that the
 * current handler's getHandler returns for its full path. Three stacks kept in step hold the open
 * path, the active handlers and the depth at which each handler began. It also zips a folder tree
 * into one file and unpacks it again.
 */
package fme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Stack;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Writes data blocks as xml and reads them back: each child of the root goes to the block of
 * its tag, and each element below it to the handler that the block's getHandler names.
 */
class XMLParser extends DefaultHandler {
	Vector<XMLDataHandler> blocos;
	Stack<XMLDataHandler> pilha = new Stack<XMLDataHandler>();
	Stack<String> caminho = new Stack<String>();
	Stack<Integer> niveis = new Stack<Integer>();
	StringBuffer texto = new StringBuffer();

	/**
	 * The ampersand is replaced first so the entities added for the brackets are not escaped a
	 * second time: "a<b&c" gives "a&lt;b&amp;c".
	 */
	static String elem(String tag, String v) {
		return "<" + tag + ">" + v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + tag + ">";
	}

	static void write(File f, String root, Vector<XMLDataHandler> blocos) throws IOException {
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">\n");
		for (XMLDataHandler b : blocos) w.write(b.xmlPrint());
		w.write("</" + root + ">\n");
		w.close();
	}

	/**
	 * The stacks are cleared so that a parse which ended in an exception leaves nothing behind;
	 * the flag is reset in finally for the same reason.
	 */
	void read(File f, Vector<XMLDataHandler> blocos) throws Exception {
		this.blocos = blocos;
		pilha.clear();
		caminho.clear();
		niveis.clear();
		CBData.reading_xml = true;
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(f, this);
		} finally {
			CBData.reading_xml = false;
		}
	}

	void loadFromTemp(String entrada) {
		try {
			read(fmeMain.tempFile(entrada + ".xml"), CBData.blocos());
		} catch (Exception e) {
			e.printStackTrace();
			javax.swing.JOptionPane.showMessageDialog(fmeMain.frame, "Erro '" + e.getMessage() + "' ao ler a candidatura.");
		}
	}

	void saveToTemp(String entrada) throws IOException {
		write(fmeMain.tempFile(entrada + ".xml"), "Candidatura", CBData.blocos());
	}

	@Override
	public void startElement(String uri, String local, String tag, Attributes a) {
		// Each entry is the full path of an open element, so for root Candidatura and child Grupo
		// the stack holds "/Candidatura" and "/Candidatura/Grupo"; a size of 2 means a direct
		// child of the root.
		caminho.push((caminho.isEmpty() ? "" : caminho.peek()) + "/" + tag);
		texto.setLength(0);
		XMLDataHandler h = null;
		if (caminho.size() == 2) {
			for (XMLDataHandler b : blocos)
				if (b.getTag().equals(tag)) h = b;
		}
		else if (!pilha.isEmpty()) h = pilha.peek().getHandler(caminho.peek());
		// A new handler is recorded with the depth it started at, so that endElement knows when to
		// drop it; otherwise the element belongs to the current handler, and elements outside any
		// block are ignored.
		if (h != null) {
			pilha.push(h);
			niveis.push(caminho.size());
			h.xmlStart(tag);
		}
		else if (!pilha.isEmpty()) pilha.peek().xmlStart(tag);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		texto.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String local, String tag) {
		// Only the element that pushed a handler closes it, and such elements never reach
		// xmlValue; any other element hands its collected text to the top handler.
		if (!niveis.isEmpty() && niveis.peek() == caminho.size()) {
			niveis.pop();
			pilha.pop();
		}
		else if (!pilha.isEmpty()) pilha.peek().xmlValue(tag, texto.toString());
		texto.setLength(0);
		caminho.pop();
	}

	/** Zips the files and folders of dir into file. */
	static void zip(File dir, File file) throws IOException {
		ZipOutputStream z = new ZipOutputStream(new FileOutputStream(file));
		zip(z, dir, "");
		z.close();
	}

	/**
	 * Entry names are relative to the zipped folder and use slash separators; every folder gets
	 * its own entry, so empty folders survive.
	 */
	static void zip(ZipOutputStream z, File dir, String prefixo) throws IOException {
		for (File f : dir.listFiles()) {
			String nome = prefixo + f.getName();
			if (f.isDirectory()) {
				z.putNextEntry(new ZipEntry(nome + "/"));
				zip(z, f, nome + "/");
				continue;
			}
			z.putNextEntry(new ZipEntry(nome));
			InputStream in = new FileInputStream(f);
			copia(in, z);
			in.close();
		}
	}

	static void unzip(File file, File dir) throws IOException {
		ZipInputStream z = new ZipInputStream(new FileInputStream(file));
		for (ZipEntry e; (e = z.getNextEntry()) != null;) {
			File f = new File(dir, e.getName());
			if (e.isDirectory()) { f.mkdirs(); continue; }
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			copia(z, out);
			out.close();
		}
		z.close();
	}

	static void copia(InputStream in, java.io.OutputStream out) throws IOException {
		byte[] b = new byte[8192];
		// The loop stops when read returns -1, which on a ZipInputStream marks the end of the
		// current entry; neither stream is closed here.
		for (int n; (n = in.read(b)) > 0;) out.write(b, 0, n);
	}
}
