/*
 * Declares checkfiel, which accepts an int and returns without doing any work.
 */
package net.welbetro.linkedmusic.Processer;

public class ProccesserChangeLogin {
	
	public void checkfiel(int idlucaychonlogin){
	}
}
