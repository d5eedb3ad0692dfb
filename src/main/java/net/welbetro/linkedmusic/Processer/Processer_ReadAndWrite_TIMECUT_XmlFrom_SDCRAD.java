/*
 * Copies a list of time values between the bundled time asset and the vmgame copy on external
 * storage. Both readers return the value attribute of every element directly under the root,
 * whatever the element's name. The writer stores the first list entry as a version element,
 * followed by one ty element per remaining entry. For example, ["2", "15", "30"] is written as
 * version 2, then ty 15 and ty 30, and reads back as the same three strings.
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
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Processer_ReadAndWrite_TIMECUT_XmlFrom_SDCRAD {
	Activity activity;
	String mVer, adsf, adsb;

	public Processer_ReadAndWrite_TIMECUT_XmlFrom_SDCRAD(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Errors from opening or parsing the asset propagate to the caller. An element without a value
	 * attribute contributes an empty string to the list.
	 */
	public ArrayList<String> Read_XMLTimecutToAssets()
			throws ParserConfigurationException, IOException, SAXException {
		ArrayList<String> arrayListtime = new ArrayList<String>();
		Log.d("aaaaa", "aaa");
		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = fac.newDocumentBuilder();
		InputStream fin = activity.getAssets().open("time.xml");
		Log.d("lenglistNote", "fin= ");
		Document doc = builder.parse(fin);
		Element root = doc.getDocumentElement();
		NodeList listNote = root.getChildNodes();
		Log.d("lenglistNote", "timecut= " + listNote.getLength());
		for (int i = 0; i < listNote.getLength(); i++) {
			Node node = listNote.item(i);
			if (node instanceof Element) {

				Element e = (Element) node;

				arrayListtime.add(e.getAttribute("value"));

			}
		}
		Log.d("arraylisttime", "= " + arrayListtime.size());
		return arrayListtime;

	}

	/**
	 * An empty list throws IndexOutOfBoundsException at get(0), which is not among the caught
	 * exceptions. Checked failures are only printed, so the caller cannot tell whether the file
	 * was written.
	 */
	public void WriteXmlTimeToSDCard(ArrayList<String> arrayList) {
		File XmlTime = new File(Environment.getExternalStorageDirectory()
				+ "/vmgame/time.xml");
		try {

			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().newDocument();
			Element root = doc.createElement("time");
			doc.appendChild(root);

			Element ver = doc.createElement("version");

			root.appendChild(ver);

			ver.setAttribute("value", arrayList.get(0).trim());

			// The loop starts at 1 because entry 0 is already stored as the version. Each entry is
			// trimmed before it is stored.
			for (int i = 1; i < arrayList.size(); i++) {

				Element timetype = doc.createElement("ty");

				root.appendChild(timetype);

				timetype.setAttribute("value", arrayList.get(i).trim());

			}

			// Makes sure the file exists. When vmgame is missing, this throws IOException, which
			// is caught below.
			if (XmlTime.isFile()) {

			} else {
				XmlTime.createNewFile();
			}

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			StreamResult result = new StreamResult(new File(
					Environment.getExternalStorageDirectory()
							+ "/vmgame/time.xml"));

			// Overwrites the whole file with the new document.
			transformer.transform(new DOMSource(doc), result);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Storage counterpart of Read_XMLTimecutToAssets, using the same traversal. A missing file
	 * raises FileNotFoundException when the stream is opened.
	 */
	public ArrayList<String> Read_XMLTimecutToSdcard()
			throws ParserConfigurationException, IOException, SAXException {
		ArrayList<String> arrayListtime = new ArrayList<String>();

		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = fac.newDocumentBuilder();

		File file = new File(Environment.getExternalStorageDirectory()
				+ "/vmgame/time.xml");
		InputStream in = new FileInputStream(file);

		Document doc = builder.parse(in);
		Element root = doc.getDocumentElement();
		NodeList listNote = root.getChildNodes();

		for (int i = 0; i < listNote.getLength(); i++) {
			Node node = listNote.item(i);
			if (node instanceof Element) {

				Element e = (Element) node;
				arrayListtime.add(e.getAttribute("value"));

			}
		}

		return arrayListtime;

	}

}
