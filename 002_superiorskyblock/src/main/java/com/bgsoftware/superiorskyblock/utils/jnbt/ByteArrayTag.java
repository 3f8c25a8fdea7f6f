package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The {@code TAG_Byte_Array} tag.
 */
public final class ByteArrayTag extends Tag<byte[]> {
    private static String[] stringConstants;
    private static int[] intConstants;
    
    public ByteArrayTag(byte[] value) {
        super(value);
    }
    
    /**
     * Creates the matching NMS tag through reflection.
     *
     * @return the NMS tag, or null if it could not be created
     */
    @Override
    public Object toNBT(){
        try{
        	Class nbtTagByteArrayClass = ReflectionUtil.getClass(stringConstants[intConstants[3]]);
        	Constructor consturctor = nbtTagByteArrayClass.getConstructor( byte[].class );
        	return consturctor.newInstance( value );
        } catch( Exception ex ){
            ex.printStackTrace();
        }
        return null;
    }
    
    public static ByteArrayTag fromNBT(Object nbt){
        Class nbtTagByteArrayClass = ReflectionUtil.getClass(stringConstants[intConstants[4]]);
        if( intConstants[0] == ( nbt.getClass().equals(nbtTagByteArrayClass) ? intConstants[1] : intConstants[0] ) ){
        	throw new IllegalArgumentException( stringConstants[intConstants[5]] + nbt.getClass() + stringConstants[intConstants[6]] );
        }
        try{
        	byte[] value = plugin.getNMSAdapter().getNBTByteArrayValue(nbt);
        	return new ByteArrayTag( value );
        } catch( Exception ex ){
            ex.printStackTrace();
        }
        return null;
    }
    
    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            String hexDigits = Integer.toHexString(b).toUpperCase();
            if( intsEqual(hexDigits.length(), intConstants[1]) ) {
                hex.append(stringConstants[intConstants[0]]);
            }
            hex.append(hexDigits).append(stringConstants[intConstants[1]]);
        }
        return stringConstants[intConstants[2]] + String.valueOf(hex);
    }

    private static void initStringConstants(){
        stringConstants = new String[intConstants[7]];
        stringConstants[intConstants[0]] = decryptDesRaw("", "");
        stringConstants[intConstants[1]] = decryptDesRaw("", "");
        stringConstants[intConstants[2]] = decryptDesTruncated("", "");
        stringConstants[intConstants[3]] = decryptDesRaw("", "");
        stringConstants[intConstants[4]] = decryptDesRaw("", "");
        stringConstants[intConstants[5]] = decryptDesRaw("", "");
        stringConstants[intConstants[6]] = decryptXor("", "");
    }

    private static void initIntConstants(){
        intConstants = new int[9];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 7;
        intConstants[8] = 8;
    }
    
    private static String decryptXor(String password, String key) {
        password = new String(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyArr = key.toCharArray(), passwordArr = password.toCharArray();
        int keyIndex = 0;
        for( char charToEncode : passwordArr ){
            builder.append( (char) (charToEncode ^ keyArr[keyIndex++ % keyArr.length]) );
        }
        return String.valueOf(builder);
    }
    
    private static String decryptDesRaw(String password, String key){
        try{
            SecretKeySpec desKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher desCipher = Cipher.getInstance("");
            desCipher.init(0x00000002, desKey);
            return new String(desCipher.doFinal(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch( Exception ex ){
            ex.printStackTrace();
        }
        return null;
    }
    
    private static boolean intsEqual(int x, int y){
    	return x == y;
    }

	static {
		initIntConstants();
		initStringConstants();
	}

	private static String decryptDesTruncated(String password, String key){
		try{
			SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest( key.getBytes( StandardCharsets.UTF_8 ) ), 8 ), "DES");
			Cipher desCipher = Cipher.getInstance("DES");
			desCipher.init(2, desKey);
			return new String(desCipher.doFinal(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch( Exception ex ){
			ex.printStackTrace();
		}
		return null;
	}
	public static void doNothing(){
		String string = "";
	}
}
