/*
 * Moves lists of TopUser records between XML and memory. One reader parses topuser.xml from the
 * app assets, another parses the copy in the vmgame folder on external storage, and the writer
 * rebuilds that copy from a list. Both readers use identical parsing and turn the version element
 * into a placeholder TopUser, so a list that is read and then written back includes that
 * placeholder as a user element. Failures are printed and swallowed, so callers get a list instead
 * of an exception.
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

import net.welbetro.linkedmusic.Constant.CST_TOPUSER;
import net.welbetro.linkedmusic.model.TopUser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Proccesser_ReadAndWriteTopUser {
	/**
	 * Used only by Load_TopUserFormAssets to reach the AssetManager; the other two methods use
	 * fixed external-storage paths.
	 */
	Context context;
	
	public Proccesser_ReadAndWriteTopUser(Context context) {
		this.context = context;
	}
	
	/**
	 * Walks only the root's direct children, and the element checks skip the whitespace text nodes
	 * that getChildNodes also returns. Example:
	 * <top><version>1</version><user><id>7</id><name>A</name><score>90</score><level>2</level></user></top>
	 * yields two entries. The first is a placeholder with id 0, name version, score = and level 1;
	 * the second has id 7, name A, score 90 and level 2.
	 */
	public ArrayList<TopUser>Load_TopUserFormAssets(){
		ArrayList<TopUser> arrayList = new ArrayList<TopUser>();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
			AssetManager assetManager = context.getAssets();
			InputStream fin = assetManager.open("topuser.xml");
			Document doc=builder.parse(fin);
			Element root =doc.getDocumentElement();
			NodeList listnode1= root.getChildNodes();
			
				Log.d("countTopuser", "leng= "+listnode1.getLength());
				// Counts element children for the log lines only; it has no effect on the result.
				int cout= 0;
				for (int i = 0; i < listnode1.getLength(); i++) {
					Node node = listnode1.item(i);
					if(node instanceof Element){
						Log.d("countTopuser", "= "+i+" = "+cout);
						cout++;
						if((node.getNodeName()).equals(CST_TOPUSER.VERSION)){
					       Log.d("countTopuser", CST_TOPUSER.VERSION+i+" = "+node.getTextContent());
					       // The version value is carried in the level field of a placeholder
					       // entry, placed wherever the element appears among the users. Callers
					       // that want only users need to skip the entry named version.
					       TopUser tt = new TopUser();
					       tt.setmID("0");
					       tt.setmNAME(CST_TOPUSER.VERSION);
					       tt.setmSCORE("=");
					       tt.setmLEVEL(node.getTextContent());
					       arrayList.add(tt);
					       
						}
						
						// Children are matched by name in any order. A repeated child leaves the
						// last value, and a missing child leaves that field at TopUser's default.
						// The record is added either way.
						if((node.getNodeName()).equals(CST_TOPUSER.CHIPUSER)){
							TopUser score = new TopUser();
							NodeList scorelist = node.getChildNodes();
							for (int j = 0; j < scorelist.getLength(); j++) {
								Node nodescore = scorelist.item(j);
								if(nodescore instanceof Element){
									if((nodescore.getNodeName()).equals(CST_TOPUSER.CHIPUSER_ID)){
										score.setmID(nodescore.getTextContent());
									}
									if((nodescore.getNodeName()).equals(CST_TOPUSER.CHIPUSER_NAME)){
										score.setmNAME(nodescore.getTextContent());
									}
									if((nodescore.getNodeName()).equals(CST_TOPUSER.CHIPUSER_LVL)){
										score.setmLEVEL(nodescore.getTextContent());
									}
									if((nodescore.getNodeName()).equals(CST_TOPUSER.CHIPUSER_SCORE)){
										score.setmSCORE(nodescore.getTextContent());
									}
								}
							}
							arrayList.add(score);
							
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
		// Every caught exception is raised while building the parser, opening or parsing, before
		// any entry is added, so in those cases the list comes back empty.
		return arrayList;
   }
	
	/**
	 * Rebuilds the whole external topuser.xml from the list, replacing earlier content. It writes
	 * a top root, a version element, then one user element per entry in list order, each with id,
	 * name, level and score children. A placeholder from the readers is written as a user with id
	 * 0 and name version.
	 */
	public void WriteListTopUerToXml(ArrayList<TopUser> arrayList){
		File XmlTopUser;
		XmlTopUser = new File(
				Environment.getExternalStorageDirectory()+"/vmgame/topuser.xml");

		try {
			DocumentBuilderFactory documentFactory = 
			DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = documentFactory.newDocumentBuilder();
			Document doc=docBuilder.newDocument();

		    //root chinh
		    Element root = doc.createElement(CST_TOPUSER.TOPROOT);
			doc.appendChild(root);
			
			Element vs = doc.createElement(CST_TOPUSER.VERSION);
			root.appendChild(vs);
			// The version is always written as 1, whatever version entry the list holds.
			vs.setTextContent("1");
			Log.d("checksizeTOpuser", "size= "+arrayList.size());
			// Logging pass only; the document is built in the next loop.
			for (int j = 0; j < arrayList.size(); j++) {
				Log.d("readjson", "arr= "+j+" id= "+arrayList.get(j).getmID()+"lv1= "+arrayList.get(j).getmNAME()+" lv2= "+arrayList.get(j).getmID()+" lv3 "+arrayList.get(j).getmSCORE()+" lv4 "+arrayList.get(j).getmLEVEL());
			}
			for (int i = 0; i < arrayList.size(); i++) {
				TopUser user= arrayList.get(i);
				Element root1 = doc.createElement(CST_TOPUSER.CHIPUSER);
				root.appendChild(root1);
				Element mid= doc.createElement(CST_TOPUSER.CHIPUSER_ID);
				root1.appendChild(mid);
				mid.setTextContent(user.getmID());

				Element name= doc.createElement(CST_TOPUSER.CHIPUSER_NAME);
				root1.appendChild(name);
				name.setTextContent(user.getmNAME());
				
				Element level= doc.createElement(CST_TOPUSER.CHIPUSER_LVL);
				root1.appendChild(level);
				level.setTextContent(user.getmLEVEL());
				
				Element score= doc.createElement(CST_TOPUSER.CHIPUSER_SCORE);
				root1.appendChild(score);
				score.setTextContent(user.getmSCORE());
				
				
				
			}
			// createNewFile throws IOException when the vmgame folder is missing. The exception is
			// caught below, so nothing is written and the caller is not told.
			if (!XmlTopUser.isFile()) {
				XmlTopUser.createNewFile();
			}
			TransformerFactory transformerFactory = 
					TransformerFactory.newInstance();
			Transformer transformer;
			transformer = transformerFactory.newTransformer();
			StreamResult result = new StreamResult(new File
						(Environment.getExternalStorageDirectory()+"/vmgame/topuser.xml"));
			Log.d("resultwrite", "1= "+doc.toString());
			// Serializes the whole DOM to the same path, overwriting the file's contents.
			transformer.transform(new DOMSource(doc), result);
			Log.d("resultwrite", "2= "+result);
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
	 * Uses the same parsing as the asset reader, but reads vmgame/topuser.xml on external storage,
	 * so it sees what WriteListTopUerToXml last wrote. A missing file raises
	 * FileNotFoundException, an IOException, which is caught and yields an empty list.
	 */
	public ArrayList<TopUser> Read_TopUserFromSDcard(){
	
		ArrayList<TopUser> arrayList = new ArrayList<TopUser>();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
			File file = new File(
					Environment.getExternalStorageDirectory()+"/vmgame/topuser.xml");
			InputStream in = new FileInputStream(file);
			Document doc=builder.parse(in);
			Element root =doc.getDocumentElement();
			NodeList listnode1= root.getChildNodes();
			
				Log.d("countTopuser", "leng= "+listnode1.getLength());
				int cout= 0;
				for (int i = 0; i < listnode1.getLength(); i++) {
					Node node = listnode1.item(i);
					if(node instanceof Element){
						Log.d("countTopuser", "= "+i+" = "+cout);
						cout++;
						if((node.getNodeName()).equals(CST_TOPUSER.VERSION)){
					       Log.d("countTopuser", CST_TOPUSER.VERSION+i+" = "+node.getTextContent());
					       TopUser tt = new TopUser();
					       tt.setmID("0");
					       tt.setmNAME(CST_TOPUSER.VERSION);
					       tt.setmSCORE("=");
					       tt.setmLEVEL(node.getTextContent());
					       arrayList.add(tt);
					       
						}
						
						if((node.getNodeName()).equals(CST_TOPUSER.CHIPUSER)){
							TopUser score = new TopUser();
							NodeList scorelist = node.getChildNodes();
							for (int j = 0; j < scorelist.getLength(); j++) {
								Node nodescore = scorelist.item(j);
								if(nodescore instanceof Element){
									if((nodescore.getNodeName()).equals(CST_TOPUSER.CHIPUSER_ID)){
										score.setmID(nodescore.getTextContent());
									}
									if((nodescore.getNodeName()).equals(CST_TOPUSER.CHIPUSER_NAME)){
										score.setmNAME(nodescore.getTextContent());
									}
									if((nodescore.getNodeName()).equals(CST_TOPUSER.CHIPUSER_LVL)){
										score.setmLEVEL(nodescore.getTextContent());
									}
									if((nodescore.getNodeName()).equals(CST_TOPUSER.CHIPUSER_SCORE)){
										score.setmSCORE(nodescore.getTextContent());
									}
								}
							}
							arrayList.add(score);
							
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
		return arrayList;
	}
	

}
