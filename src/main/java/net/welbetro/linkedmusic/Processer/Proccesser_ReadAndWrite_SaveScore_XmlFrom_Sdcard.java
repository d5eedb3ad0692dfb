/*
 * Stores per-song score records as XML files inside the vmgame folder on external storage, named
 * by the caller. The writer turns each SaveScore into a songscore element under a score root, with
 * an id attribute and eight children: scorelv1 to scorelv4 and start1 to start4. The reader walks
 * the root's element children and refills the same nine fields. Both build the path the same way,
 * so the same namefile must be passed to read back what was written. Errors are printed and
 * swallowed.
 */
package net.welbetro.linkedmusic.Processer;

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

import net.welbetro.linkedmusic.Constant.CST_SAVESCORE;
import net.welbetro.linkedmusic.model.SaveScore;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Proccesser_ReadAndWrite_SaveScore_XmlFrom_Sdcard {

	/**
	 * Overwrites the whole file on each call, and entries keep list order. A null namefile is
	 * concatenated as the text null, giving a file named null. Example: one SaveScore with id 3,
	 * levels 120, 0, 0, 0 and starts 2, 0, 0, 0 becomes <score><songscore
	 * id="3"><scorelv1>120</scorelv1>…<start4>0</start4></songscore></score>.
	 */
	public void writeXml_ToSDCARD_SaveScore(ArrayList<SaveScore> arr,
			String namefile) {
		File XmlSaveScore;
		XmlSaveScore = new File(
				Environment.getExternalStorageDirectory() + "/vmgame/" + namefile);

		try {
			DocumentBuilderFactory documentFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder docBuilder = documentFactory.newDocumentBuilder();
			Document doc = docBuilder.newDocument();

			// root chinh
			Element root = doc.createElement(CST_SAVESCORE.SCOREROOT);
			doc.appendChild(root);
			Log.d("checksizearrayscore", "size= " + arr.size());
			// Logging pass only; the document is built in the next loop.
			for (int j = 0; j < arr.size(); j++) {
				Log.d("savexmlformProgame", "arr= " + j + " id= "
						+ arr.get(j).getmID() + "lv1= "
						+ arr.get(j).getmScoreLv1() + " lv2= "
						+ arr.get(j).getmScoreLv2() + " lv3 "
						+ arr.get(j).getmScoreLv3() + " lv4 "
						+ arr.get(j).getmScoreLv4());

			}
			for (int i = 0; i < arr.size(); i++) {
				SaveScore saveScore = arr.get(i);
				Element root1 = doc
						.createElement(CST_SAVESCORE.SONGSCORE);
				root.appendChild(root1);
				// Save attributes cho id
				root1.setAttribute(CST_SAVESCORE.ATTSONGSCORE,
						saveScore.getmID());
				// Save Score level 1
				Element scorelv1 = doc
						.createElement(CST_SAVESCORE.SCORELV1);
				root1.appendChild(scorelv1);
				scorelv1.setTextContent(saveScore.getmScoreLv1());

				// Save Score level 2
				Element scorelv2 = doc
						.createElement(CST_SAVESCORE.SCORELV2);
				root1.appendChild(scorelv2);
				scorelv2.setTextContent(saveScore.getmScoreLv2());

				// Save Score level 3
				Element scorelv3 = doc
						.createElement(CST_SAVESCORE.SCORELV3);
				root1.appendChild(scorelv3);
				scorelv3.setTextContent(saveScore.getmScoreLv3());

				// Save Score level 4
				Element scorelv4 = doc
						.createElement(CST_SAVESCORE.SCORELV4);
				root1.appendChild(scorelv4);
				scorelv4.setTextContent(saveScore.getmScoreLv4());

				// Save Start 1
				Element start1 = doc.createElement("start1");
				root1.appendChild(start1);
				start1.setTextContent(saveScore.getmStart1());
				
				// save start 2
				Element start2 = doc.createElement("start2");
				root1.appendChild(start2);
				start2.setTextContent(saveScore.getmStart2());
				
				// save start 3
				
				Element start3 = doc.createElement("start3");
				root1.appendChild(start3);
				start3.setTextContent(saveScore.getmStart3());
				
				// save start 4
				Element start4 = doc.createElement("start4");
				root1.appendChild(start4);
				start4.setTextContent(saveScore.getmStart4());

			}
			// createNewFile throws IOException if the vmgame folder is missing. The exception is
			// caught, so nothing is written and the caller is not told.
			if (!XmlSaveScore.isFile()) {
				XmlSaveScore.createNewFile();
			}
			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer;
			transformer = transformerFactory.newTransformer();
			StreamResult result = new StreamResult(new File(
					Environment.getExternalStorageDirectory() + "/vmgame/"
							+ namefile));
			Log.d("resultwrite", "1= " + doc.toString());
			transformer.transform(new DOMSource(doc), result);
			Log.d("resultwrite", "2= " + result);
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
	 * Returns one SaveScore per element child of the root, in file order. A missing file or parse
	 * failure is caught before any entry is added, giving an empty list.
	 */
	public ArrayList<SaveScore> ReadXml_ToSDCARD_SaveScore(String namefile) {
		ArrayList<SaveScore> arr = new ArrayList<SaveScore>();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			File file = new File(
					Environment.getExternalStorageDirectory()+"/vmgame/"+namefile);
			Log.d("readfilename", "filename= "+namefile );
			InputStream in = new FileInputStream(file);
			Document doc = builder.parse(in);
			Element root = doc.getDocumentElement();
			NodeList list = root.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				// A SaveScore is built for every child node, including whitespace text, but only
				// those built for elements are added.
				SaveScore saveScore = new SaveScore();
				Node node = list.item(i);
				// Any element directly under the root is read as a song score whatever its name;
				// nothing checks for songscore.
				if (node instanceof Element) {
					Element songscore = (Element) node;
					// getAttribute returns an empty string when the id attribute is absent, so
					// such records get an empty id.
					saveScore.setmID(songscore
							.getAttribute(CST_SAVESCORE.ATTSONGSCORE));
					NodeList songscorelist = songscore.getChildNodes();
					for (int j = 0; j < songscorelist.getLength(); j++) {
						Node nodelv = songscorelist.item(j);
						if (nodelv instanceof Element) {
							// Unmatched children are ignored. When a name repeats, the last one's
							// text wins, and absent children leave the field at SaveScore's
							// default.
							if ((nodelv.getNodeName())
									.equals(CST_SAVESCORE.SCORELV1)) {
								saveScore.setmScoreLv1(nodelv.getTextContent());
							}
							if ((nodelv.getNodeName())
									.equals(CST_SAVESCORE.SCORELV2)) {
								saveScore.setmScoreLv2(nodelv.getTextContent());
							}
							if ((nodelv.getNodeName())
									.equals(CST_SAVESCORE.SCORELV3)) {
								saveScore.setmScoreLv3(nodelv.getTextContent());
							}
							if ((nodelv.getNodeName())
									.equals(CST_SAVESCORE.SCORELV4)) {
								saveScore.setmScoreLv4(nodelv.getTextContent());
							}
							if ((nodelv.getNodeName())
									.equals("start1")) {
								saveScore.setmStart1(nodelv.getTextContent());
							}
							if ((nodelv.getNodeName())
									.equals("start2")) {
								saveScore.setmStart2(nodelv.getTextContent());
							}
							if ((nodelv.getNodeName())
									.equals("start3")) {
								saveScore.setmStart3(nodelv.getTextContent());
							}
							if ((nodelv.getNodeName())
									.equals("start4")) {
								saveScore.setmStart4(nodelv.getTextContent());
							}
						}

					}

					arr.add(saveScore);
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return arr;
	}

}
