/*
 * Reads and writes a small score document whose root holds a version element and a scoref element,
 * each keeping its data in a value attribute. The two loaders parse either the bundled asset or
 * the copy under vmgame on external storage, and return the values in document order. A file
 * produced by the writer therefore reads back as [version, scoref]. Passing the asset loader's
 * result to the writer puts the same two values on storage.
 */
package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Processer_ReadAndWriteXmlScore {
	/**
	 * Supplies the asset manager for loadDataFormAssets; the storage methods do not use it.
	 */
	Activity activity;

	public Processer_ReadAndWriteXmlScore(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only direct children of the root are examined. The Element check skips text nodes such as
	 * the whitespace between tags, and nested elements are never visited. Values are appended in
	 * the order their elements appear, so a repeated version or scoref element adds another entry.
	 * Parse and I/O errors propagate to the caller.
	 */
	public ArrayList<String> loadDataFormAssets()
			throws ParserConfigurationException, IOException, SAXException {
		ArrayList<String> arrayListong = new ArrayList<String>();
		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = fac.newDocumentBuilder();

		InputStream fin = activity.getAssets().open("score.xml");

		Document doc = builder.parse(fin);
		Element root = doc.getDocumentElement();
		NodeList list = root.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (node instanceof Element) {
				Log.e("nodename", "= " + node.getNodeName());
				if (node.getNodeName().equals("version")) {
					Element vervalue = (Element) node;
					arrayListong.add(vervalue.getAttribute("value"));
				}
				if (node.getNodeName().equals("scoref")) {
					Element vervalue = (Element) node;
					arrayListong.add(vervalue.getAttribute("value"));
					Log.e("giatri1", "= " + vervalue.getAttribute("value"));

				}
			}
		}
		return arrayListong;
	}

	/**
	 * Index 0 becomes the version value and index 1 the scoref value. A list with fewer than two
	 * entries throws IndexOutOfBoundsException before anything is written, and any further entries
	 * are ignored.
	 */
	public void writeXMLScoreToSDCard(ArrayList<String> valueuser)
			throws ParserConfigurationException, IOException,
			TransformerException {
		File XMLScore = new File(Environment.getExternalStorageDirectory()
				+ "/vmgame/score.xml");
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;

		builder = factory.newDocumentBuilder();
		Document doc = builder.newDocument();
		Log.d("transformer12", "zile arrin111= "
				+ valueuser.get(0).toString() + " ar2111= ");

		Element root = doc.createElement("score");
		doc.appendChild(root);
		Log.d("transformer12", "chay toi day roi1");
		Element ver = doc.createElement("version");

		root.appendChild(ver);
		ver.setAttribute("value", valueuser.get(0));
		Log.d("transformer12", "chay toi day roi2");
		Element sc = doc.createElement("scoref");
		root.appendChild(sc);
		sc.setAttribute("value", valueuser.get(1));
		Log.d("transformer12", "chay toi day roi3");
		// createNewFile throws IOException when the vmgame directory does not exist, so that
		// directory must already be present. An existing file is left in place for the transformer
		// to overwrite.
		if (XMLScore.isFile()) {
		} else {
			XMLScore.createNewFile();
		}

		Log.d("transformer12", "zile arrinaa= " + valueuser.get(0).toString()
				+ " XMl" + XMLScore.isFile());
		Transformer transformer = TransformerFactory.newInstance()
				.newTransformer();
		StreamResult result = new StreamResult(new File(
				Environment.getExternalStorageDirectory() + "/vmgame/score.xml"));

		// The whole document replaces whatever the storage file held before.
		transformer.transform(new DOMSource(doc), result);
	}

	/**
	 * Uses the same root-children traversal and document-order collection as loadDataFormAssets,
	 * but reads the storage copy.
	 */
	public ArrayList<String> loadDataFormSDCard()
			throws ParserConfigurationException, IOException, SAXException {
		ArrayList<String> arrayListong = new ArrayList<String>();
		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = fac.newDocumentBuilder();
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/vmgame/score.xml");
		// A missing file throws FileNotFoundException here, before any parsing.
		InputStream in = new FileInputStream(file);

		Document doc = builder.parse(in);
		Element root = doc.getDocumentElement();
		NodeList list = root.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (node instanceof Element) {
				if (node.getNodeName().equals("version")) {
					Element vervalue = (Element) node;
					arrayListong.add(vervalue.getAttribute("value"));
				}
				if (node.getNodeName().equals("scoref")) {
					Element vervalue = (Element) node;
					arrayListong.add(vervalue.getAttribute("value"));
				}
			}
		}
		return arrayListong;
	}

}
