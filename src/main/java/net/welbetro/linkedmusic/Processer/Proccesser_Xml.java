/*
 * Reads two XML files bundled as app assets and writes one of them back out to external storage.
 * readXmlMusic collects one attribute from each top-level element of time.xml. readXmlSaveScore
 * turns each top-level element of SaveScore.xml into a SaveScore. writeXmlSaveScore parses the
 * bundled SaveScore.xml, changes the score children of the entry with a given id, and writes the
 * whole document to a file under external storage. Each method parses its asset afresh, so the
 * readers here see only the bundled contents, never the file that was written. Parse and I/O
 * errors are printed and swallowed, and the caller gets whatever was collected so far.
 */
package net.welbetro.linkedmusic.Processer;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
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

import net.welbetro.linkedmusic.model.SaveScore;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Proccesser_Xml {
    /**
     * Used only to reach the app's AssetManager.
     */
    Activity activity;
    public Proccesser_Xml(Activity activity) {
        this.activity = activity;

    }
    /**
     * Walks only the direct children of the root. Text nodes, such as whitespace between tags, are
     * skipped by the Element check. An element with no value attribute adds an empty string,
     * because DOM getAttribute returns "" for a missing attribute. The list keeps document order.
     */
    public ArrayList<String> readXmlMusic () {
        ArrayList<String> arrayList=new ArrayList<>();
        try {
            DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = fac.newDocumentBuilder();
            InputStream fin = activity.getAssets().open("time.xml");
            Document doc = builder.parse(fin);
            Element root = doc.getDocumentElement();
            NodeList list = root.getChildNodes();
            // Counts element children only, for the log, because list.getLength() also counts text
            // nodes.
            int c = 0;
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                if (node instanceof Element) {
                    c++;
                    Element e = (Element) node;
                    arrayList.add(e.getAttribute("value"));
                }
            }
            Log.d("nodetime", "= " + c);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Makes one SaveScore for each element child of the root, in document order.
     */
    public ArrayList<SaveScore>readXmlSaveScore (){
        ArrayList<SaveScore> arrayList=new ArrayList<>();
        try {
            DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = fac.newDocumentBuilder();
            AssetManager assetManager=activity.getAssets();
            InputStream fin = assetManager.open("SaveScore.xml");
            Document doc = builder.parse(fin);
            Element root = doc.getDocumentElement();
            NodeList list = root.getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                if (node instanceof Element) {
                    String id ;
                    String scorelv1="" ;
                    String scorelv2="";
                    String scorelv3="";
                    String scorelv4="";

                    // Each level field is filled from this element's own name and text, not from
                    // its children. For example, an element named scorelv2 puts its text in
                    // ScoreLv2, and the other three stay "".
                    Element song = (Element) node;
                    SaveScore sc=new SaveScore();
                    id=song.getAttribute("id");
                    if (song.getNodeName().equals("scorelv1")) {
                        scorelv1=song.getTextContent();
                    }
                    if (song.getNodeName().equals("scorelv2")) {
                       scorelv2=song.getTextContent();
                    }
                    if (song.getNodeName().equals("scorelv3")) {
                        scorelv3=song.getTextContent();
                    }
                    if (song.getNodeName().equals("scorelv4")) {
                        scorelv4=song.getTextContent();
                    }
                    sc.setmID(id);
                    sc.setmScoreLv1(scorelv1);
                    sc.setmScoreLv2(scorelv2);
                    sc.setmScoreLv3(scorelv3);
                    sc.setmScoreLv4(scorelv4);
                    arrayList.add(sc);
                }
            }

            // Logs the raw child count including text nodes, so it can be larger than the returned
            // list.
            Log.d("LengSaveScore", "= " + list.getLength());
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }
    /**
     * Parsing starts from the bundled asset each time, not from the file written by an earlier
     * call. The output therefore holds the asset's contents plus only this call's update.
     */
    public void writeXmlSaveScore (int pos, String id, String scorelv1, String scorelv2,String scorelv3, String scorelv4){
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            AssetManager assetManager=activity.getAssets();
            InputStream fin = assetManager.open("SaveScore.xml");
            File file = new File(Environment.getExternalStorageDirectory() + "/folderName1/SaveScore.xml");

            Node node;
            Document doc = docBuilder.parse(fin);
            Element root = doc.getDocumentElement();
            NodeList list = root.getChildNodes();
            // When no element carries the id, nothing is changed. The unmodified document is still
            // written out below, because the transform is outside this if.
            if (checkIdwithScore(id,list)) {
            int countscore=0;
            for (int i = 0; i < list.getLength(); i++) {
                node =list.item(i);
                    if (node instanceof Element) {
                        Log.d("notelist","= " + node.getNodeName() + "= " +  ((Element) node).getAttribute("id") + " leng= " + countscore+" dk=" + ((Element) node).getAttribute("id").equals(id));
                        countscore++;
                        // The loop does not stop at the first match, so every top-level element
                        // with this id is updated.
                        if (((Element) node).getAttribute("id").equals(id))
                       {
                        NodeList nodeLists = node.getChildNodes();
                        int countchileSocore = 0;
                        // setTextContent replaces all of a child's content with a single text
                        // node. Children with other names are left as they are, and repeated
                        // scorelv children are all overwritten.
                        for (int j = 0; j < nodeLists.getLength(); j++) {
                            Node n = nodeLists.item(j);
                            if (n instanceof Element) {
                                Log.d("nodelistsong", "=" + n.getNodeName() + " leng= " + countchileSocore);
                                countchileSocore++;

                                if (n.getNodeName().equals("scorelv1")) {
                                    n.setTextContent(scorelv1);
                                }
                                if (n.getNodeName().equals("scorelv2")) {
                                    n.setTextContent(scorelv2);
                                }
                                if (n.getNodeName().equals("scorelv3")) {
                                    n.setTextContent(scorelv3);
                                }
                                if (n.getNodeName().equals("scorelv4")) {
                                    n.setTextContent(scorelv4);
                                }
                            }

                        }
                    }
                }
            }

        }

            // The default Transformer copies the DOM unchanged into the file.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
            transformer.transform(source,result);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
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
     * Returns true at the first element child whose id attribute equals id. Only direct children
     * of the root are checked, so it walks the same nodes the update loop does.
     */
    private boolean checkIdwithScore(String id, NodeList list) {
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            if ((node instanceof Element)&&(((Element) node).getAttribute("id").equals(id))) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<String> parseStringArrayTime(String str) {
        ArrayList<String> arrayList = new ArrayList<>();
        return arrayList;
    }
}
