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
 * The {@code TAG_Byte} tag.
 */
public final class ByteTag extends Tag<Byte> {
    private static String[] stringConstants;
    private static int[] intConstants;
    
    public ByteTag(byte value) {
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
            Class nbtTagByteClass = ReflectionUtil.getClass(stringConstants[intConstants[1]]);
            Constructor consturctor = nbtTagByteClass.getConstructor( byte.class );
            return consturctor.newInstance(value);
        } catch( Exception ex ){
            ex.printStackTrace();
        }
        return null;
    }
    
    public static ByteTag fromNBT(Object nbt){
        Class nbtTagByteClass = ReflectionUtil.getClass(stringConstants[intConstants[2]]);
        if( intConstants[0] == ( nbt.getClass().equals(nbtTagByteClass) ? intConstants[1] : intConstants[0] ) ){
            throw new IllegalArgumentException( stringConstants[intConstants[3]] + nbt.getClass() + stringConstants[intConstants[4]] );
        }
        try{
            byte value = plugin.getNMSAdapter().getNBTByteValue(nbt);
            return new ByteTag( value );
        } catch( Exception ex ){
            ex.printStackTrace();
        }
        return null;
    }
    
    @Override
    public String toString() {
        return stringConstants[intConstants[0]] + String.valueOf(value);
    }

    private static void initStringConstants(){
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = decryptDesTruncated("", "");
        stringConstants[intConstants[1]] = decryptDesRaw("", "");
        stringConstants[intConstants[2]] = decryptXor("", "");
        stringConstants[intConstants[3]] = decryptXor("", "");
        stringConstants[intConstants[4]] = decryptDesTruncated("", "");
    }

    private static void initIntConstants(){
        intConstants = new int[7];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 8;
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

	static {
		initIntConstants();
		initStringConstants();
	}

	private static String decryptDesRaw(String password, String key){
		try{
			SecretKeySpec desKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher desCipher = Cipher.getInstance("");
			desCipher.init(2, desKey);
			return new String(desCipher.doFinal(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch( Exception ex ){
			ex.printStackTrace();
		}
		return null;
	}
	private static String decryptDesTruncated(String password, String key){
		try{
			SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes( StandardCharsets.UTF_8)), 8), "DES");
			Cipher desCipher = Cipher.getInstance("DES");
			desCipher.init(2, desKey);
			return new String(desCipher.doFinal( Base64.getDecoder().decode( password.getBytes( StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch( Exception ex ){
			ex.printStackTrace();
		}
		return null;
	}
	public static void doNothing(){
		String string = "";
	}
}
