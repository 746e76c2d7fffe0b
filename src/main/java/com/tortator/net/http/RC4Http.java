/*
 * Applies the RC4 stream cipher to a byte range in place: the key schedule is built once from the
 * bytes of keySource and cached in key, and every call XORs the data with a keystream drawn from a
 * fresh copy of that schedule. Because XOR with the same stream undoes itself, one call encrypts
 * and a second call on the result restores it.
 */
package com.tortator.net.http;

public class RC4Http {
	public static byte[] key; 
	private static String keySource = "RC4_KEY_PLACEHOLDER";
	
	/**
	 * Transforms input[s] up to but not including input[e]; the keystream always begins at its
	 * first byte for index s, whatever s is.
	 */
	public static void RC4Base(byte[] input,int s,int e){
		String keySource = RC4Http.keySource;
		int x = 0;
        int y = 0;
        byte temp;
        int k;
        int t;
        byte[] tempKey;
        byte[] data = input;
        if (key == null) {
        	byte[] keyData = keySource.getBytes();
			key = new byte[256];
			
			  for (int i = 0; i < 256; i++)
			    {
			    	key[i] = (byte)i;
			        
			    }

			    
			    int index1 = 0;
			    int index2 = 0;
			    
			    if (keyData == null || keyData.length == 0)
			    {
			        tempKey = null;
			    }
			    else 
			    {
			        for (int i = 0; i < 256; i++)
			        {
			            index2 = ((keyData[index1] & 0xff) + (key[i] & 0xff) + index2) & 0xff;
			            byte tmp = key[i];
			            key[i] = key[index2];
			            key[index2] = tmp;
			            index1 = (index1 + 1) % keyData.length;
			        }

			        // Working on a copy leaves the cached schedule untouched, so every call starts
			        // from the same state.
			        tempKey = copyOf(key,key.length);
			    }

		}else{
			tempKey = copyOf(key,key.length);
		}
        
        
        for (int counter = s; counter < e; counter++)
        {
            x = (x + 1) & 0xff;
            y = ((tempKey[x] & 0xff) + y) & 0xff;
            temp = tempKey[x];
            tempKey[x] = tempKey[y];
            tempKey[y] = temp;
            t = ((tempKey[x] & 0xff) + (tempKey[y] & 0xff)) & 0xff;
            k = tempKey[t];
            data[counter] = (byte) (data[counter] ^ (byte)k);
        }
	}
	
	
	

    /**
     * Behaves like Arrays.copyOf: a shorter length truncates and a longer one pads with zeros.
     */
    public static byte[] copyOf(byte[] original, int newLength) {
        byte[] copy = new byte[newLength];
        System.arraycopy(original, 0, copy, 0,Math.min(original.length, newLength));
        return copy;
    }
 
}
