/*
 * Moves a music catalogue between the bundled asset and the vmgame copy on external storage. The
 * catalogue root holds version, adsf and adsb elements, each with a value attribute. It also holds
 * a songs element whose song children each describe one Song through their own child elements.
 * Each source has two loaders: one returns the three header values and the other returns the Song
 * list. The writer takes both lists and rebuilds the storage file. The header loaders also leave
 * the last values they read in the shared fields.
 */
package net.welbetro.linkedmusic.Processer;

import android.content.Context;
import android.content.res.AssetManager;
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

import net.welbetro.linkedmusic.model.Song;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Processer_ReadAndWriteXml_Music {
	/**
	 * Hold the last version, adsf and adsb values read by either header loader. Each matching
	 * element overwrites them, and a read that finds none leaves the earlier values unchanged.
	 */
	String mVer, adsf, adsb;
	Context context;

	public Processer_ReadAndWriteXml_Music(Context context) {
		this.context = context;
	}

	/**
	 * Header values are collected in document order, one entry per version, adsf or adsb element
	 * directly under the root. The usual file therefore yields [version, adsf, adsb], which is the
	 * order the writer indexes. A failure to open or parse the asset is printed, and the list
	 * comes back empty.
	 */
	public ArrayList<String> LoadVer_adverFromAssets() {
		ArrayList<String> arr = new ArrayList();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputStream fin = context.getAssets().open("music.xml");
			Document doc = builder.parse(fin);

			Element root = doc.getDocumentElement();
			NodeList list = root.getChildNodes();
			Log.d("xmlnote", "NoteListleng= " + list.getLength());
			for (int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);
				if (node instanceof Element) {
					Log.d("node", "i= " + i + " note= "
							+ list.item(i).getNodeName());

					if (node.getNodeName().equals("version")) {
						Element Version = (Element) node;
						mVer = Version.getAttribute("value");

						arr.add(mVer);
					}
					if (node.getNodeName().equals("adsf")) {
						Element Version = (Element) node;
						adsf = Version.getAttribute("value");

						arr.add(adsf);
					}
					if (node.getNodeName().equals("adsb")) {
						Element Version = (Element) node;
						adsb = Version.getAttribute("value");
						arr.add(adsb);
					}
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

	/**
	 * Walks the root, then each songs child, then each song inside it, building one Song per song
	 * element. Songs are appended in document order, across all songs elements if there are
	 * several. Other element names at every level are ignored, and errors propagate rather than
	 * being caught.
	 */
	public ArrayList<Song> loadDataFormAssets()
			throws ParserConfigurationException, IOException, SAXException {
		ArrayList<Song> arraylistsong = new ArrayList();
		DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = fac.newDocumentBuilder();
		AssetManager assetManager = context.getAssets();

		InputStream fin = assetManager.open("music.xml");

		Document doc = builder.parse(fin);
		Element root = doc.getDocumentElement();
		NodeList list = root.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (node instanceof Element) {

				// Only songs elements directly under the root are searched, so the version and ads
				// elements are skipped here.
				if (node.getNodeName().equals("songs")) {
					NodeList song = node.getChildNodes();

					for (int j = 0; j < song.getLength(); j++) {
						Node node1 = song.item(j);
						if (node1 instanceof Element) {

							if (node1.getNodeName().equals("song")) {
								NodeList nodeListsong = node1.getChildNodes();
								// A fresh Song is created for each song element. A field whose
								// child element is absent is never set, and a repeated child
								// overwrites the earlier value.
								Song s = new Song();

								for (int k = 0; k < nodeListsong.getLength(); k++) {

									Node node2 = nodeListsong.item(k);
									if (node2 instanceof Element) {
										if (node2.getNodeName().equals("name")) {
											s.setmName(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName().equals("id")) {
											s.setmId(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName()
												.equals("author")) {
											// This reader takes the author from the value
											// attribute. The storage copy written by this class
											// keeps the author in an attribute named author
											// instead.
											s.setmAuthor(((Element) node2)
													.getAttribute("value"));
											Log.d("author", "g= "
													+ ((Element) node2)
															.getAttribute("value"));

										}
										if (node2.getNodeName().equals("image")) {
											s.setmImage(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName().equals(
												"typecut")) {
											s.setmTypeCut(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName().equals("link")) {
											s.setmLink(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName().equals("status")) {
											Element status = (Element) node2;
											s.setmStatus(status
													.getAttribute("value"));

										}

									}

								}
								arraylistsong.add(s);

							}

						}

					}

				}
			}
		}
		return arraylistsong;
	}

	/**
	 * Header entries 0, 1 and 2 are trimmed and become version, adsf and adsb. arradvers therefore
	 * needs at least three entries, otherwise IndexOutOfBoundsException escapes, because only the
	 * parser, I/O and transformer exceptions are caught. Each Song becomes one song element, in
	 * list order.
	 */
	public void writeFileXmlMusicToSdCard(ArrayList<String> arradvers,
			ArrayList<Song> arrlistsong) {
		File XmlMusic = new File(Environment.getExternalStorageDirectory()
				+ "/vmgame/music.xml");
		Log.d("lengdataMusic", "advertisment= "+arradvers.size()+" sizesong= "+arrlistsong.size());
		try {
			Document doc = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().newDocument();
			// The loaders never check the root's name, only its children, so the name musics is
			// not read back.
			Element root = doc.createElement("musics");
			doc.appendChild(root);
			// add version and advertisement values
			Element mversion = doc.createElement("version");
			root.appendChild(mversion);
			mversion.setAttribute("value", arradvers.get(0).trim());
			Element mAdsf = doc.createElement("adsf");
			root.appendChild(mAdsf);
			mAdsf.setAttribute("value", arradvers.get(1).trim());
			Element mAdsb = doc.createElement("adsb");
			root.appendChild(mAdsb);
			mAdsb.setAttribute("value", arradvers.get(2).trim());

			// All songs go under a single songs element placed after the three header elements,
			// which is the layout both Song loaders walk.
			Element songs = doc.createElement("songs");
			root.appendChild(songs);
			for (int i = 0; i < arrlistsong.size(); i++) {
				Song s = arrlistsong.get(i);
				Element mSong = doc.createElement("song");
				songs.appendChild(mSong);
				Element mName = doc.createElement("name");
				mSong.appendChild(mName);
				mName.setAttribute("value", s.getmName());
				Element mId = doc.createElement("id");
				mSong.appendChild(mId);
				mId.setAttribute("value", s.getmId());
				Element mAuthor = doc.createElement("author");
				mSong.appendChild(mAuthor);
				// The author is stored under an attribute named author rather than value, and
				// ReadMusicXmlFromSDCard reads that same name back.
				mAuthor.setAttribute("author", s.getmAuthor());
				// The image element is written only when the image is non-null, so a song without
				// one reads back with no image set.
				if (s.getmImage() != null) {
					Element mImage = doc.createElement("image");
					mSong.appendChild(mImage);
					mImage.setAttribute("value", s.getmImage());
				}
				Element mtype = doc.createElement("typecut");
				mSong.appendChild(mtype);
				mtype.setAttribute("value", s.getmTypeCut());
				Element mStatus = doc.createElement("status");
				mSong.appendChild(mStatus);
				mStatus.setAttribute("value", s.getmStatus());
				Element mLink = doc.createElement("link");
				mSong.appendChild(mLink);
				mLink.setAttribute("value", s.getmLink());

			}
			Log.d("checknull", "xml" + XmlMusic.isFile());
			// If the vmgame directory is missing, createNewFile throws IOException. The catch
			// below prints it, and nothing is written.
			if (XmlMusic.isFile()) {

			} else {
				XmlMusic.createNewFile();
			}
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			StreamResult result = new StreamResult(new File(
					Environment.getExternalStorageDirectory()
							+ "/vmgame/music.xml"));
			Log.d("checknull", "doc= " + new DOMSource(doc).toString());

			// Serialization replaces the whole storage file, so the file afterwards holds only the
			// songs in arrlistsong.
			transformer.transform(new DOMSource(doc), result);

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uses the same songs/song traversal as loadDataFormAssets, but reads from storage and lets
	 * errors propagate. A missing file throws FileNotFoundException when the stream is opened.
	 */
	public ArrayList<Song> ReadMusicXmlFromSDCard()
			throws ParserConfigurationException, IOException, SAXException {
		ArrayList<Song> arraylistsong = new ArrayList();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder1 = factory.newDocumentBuilder();
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/vmgame/music.xml");
		InputStream in = new FileInputStream(file);
		/**
		 * read
		 */
		Document doc = builder1.parse(in);
		Element root = doc.getDocumentElement();
		NodeList list = root.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (node instanceof Element) {

				if (node.getNodeName().equals("songs")) {
					NodeList song = node.getChildNodes();

					for (int j = 0; j < song.getLength(); j++) {
						Node node1 = song.item(j);
						if (node1 instanceof Element) {

							if (node1.getNodeName().equals("song")) {
								NodeList nodeListsong = node1.getChildNodes();
								Song s = new Song();

								for (int k = 0; k < nodeListsong.getLength(); k++) {

									Node node2 = nodeListsong.item(k);
									if (node2 instanceof Element) {
										Log.d("node2music", "= "
												+ node2.getNodeName());
										if (node2.getNodeName().equals("name")) {
											s.setmName(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName().equals("id")) {
											s.setmId(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName()
												.equals("author")) {
											// Reads the author attribute, which matches what
											// writeFileXmlMusicToSdCard stores.
											s.setmAuthor(((Element) node2)
													.getAttribute("author"));
											Log.d("attrible", "aaaa= "
													+ ((Element) node2)
															.getAttribute("author"));

										}
										if (node2.getNodeName().equals("image")) {
											s.setmImage(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName().equals(
												"typecut")) {
											s.setmTypeCut(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName().equals("link")) {
											s.setmLink(((Element) node2)
													.getAttribute("value"));

										}
										if (node2.getNodeName().equals("status")) {
											Element status = (Element) node2;
											s.setmStatus(status
													.getAttribute("value"));

										}

									}

								}
								arraylistsong.add(s);

							}

						}

					}

				}
			}
		}
		return arraylistsong;
	}

	/**
	 * Storage counterpart of LoadVer_adverFromAssets, with the same document-order collection and
	 * the same shared-field updates. A missing or unparsable file prints its stack trace and
	 * yields an empty list.
	 */
	public ArrayList<String> LoadVer_adverFromSDCard() {
		ArrayList<String> arr = new ArrayList();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try {
			DocumentBuilder builder = factory.newDocumentBuilder();

			File file = new File(Environment.getExternalStorageDirectory()
					+ "/vmgame/music.xml");
			InputStream in = new FileInputStream(file);

			Document doc = builder.parse(in);
			Element root = doc.getDocumentElement();
			NodeList list = root.getChildNodes();
			for (int i = 0; i < list.getLength(); i++) {
				Node node = list.item(i);
				if (node instanceof Element) {
					if (node.getNodeName().equals("version")) {

						Element Version = (Element) node;
						mVer = Version.getAttribute("value");

						arr.add(mVer);
					}
					if (node.getNodeName().equals("adsf")) {

						Element Version = (Element) node;
						adsf = Version.getAttribute("value");

						arr.add(adsf);
					}
					if (node.getNodeName().equals("adsb")) {

						Element Version = (Element) node;
						adsb = Version.getAttribute("value");

						arr.add(adsb);
					}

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
