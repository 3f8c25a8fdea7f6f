/*
 * Wraps a string-keyed map of child tags as a compound tag and converts it to and from the NMS
 * compound object through reflection. The constructor copies the given map, setTag and setString
 * add entries to that copy, and getValue exposes it read-only. toNBT and fromNBT walk the entries,
 * hand each child to its own conversion, and look up class and method names in a static string
 * table. The static block fills an index table and then that string table when the class is
 * initialised. Reflective failures are printed and give a null result.
 */
package com.bgsoftware.superiorskyblock.utils.jnbt;

import com.bgsoftware.superiorskyblock.utils.ReflectionUtil;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The {@code TAG_Compound} tag.
 */
public final class CompoundTag extends Tag<Map<String, Tag>> {
    /**
     * Index table where slot i holds i, for i from 0 to 14; every lookup into stringConstants goes
     * through it.
     */
    private static int[] intConstants;
    /**
     * Strings decoded once in the static block and shared by every instance.
     */
    private static String[] stringConstants;

    public CompoundTag(Map<String, Tag> value){
        // Shallow copy: later changes to the caller's map don't reach this tag, but the child tags
        // themselves are shared; a null map throws NullPointerException.
        super(new HashMap<>(value));
    }
    
    @Override
    public Map<String, Tag> getValue() {
        // Read-only view, not a copy, so entries added later through setTag or setString show up
        // in it.
        return Collections.unmodifiableMap(value);
    }

    /**
     * Sets the value given a name.
     *
     * @param key the key
     * @param tag the tag
     */
    
    public void setTag(String key, Tag tag) {
        // Replaces any tag already stored under the same key.
        value.put(key, tag);
    }

    /**
     * Sets the value given a name.
     *
     * @param key the key
     * @param value the string value
     */
    
    public void setString(String key, String value) {
        this.value.put(key, new StringTag(value));
    }

    /**
     * Creates the matching NMS compound tag through reflection.
     *
     * @return the NMS tag, or null if it could not be created
     */
    @Override
    public Object toNBT(){
        try{
            Class nbtTagCompoundClass = ReflectionUtil.getClass(stringConstants[intConstants[7]]),
                nbtBaseClass = ReflectionUtil.getClass(stringConstants[intConstants[8]]);
            // Needs an accessible no-argument constructor on the looked-up class; otherwise the
            // exception lands in the catch below and null is returned.
            Object tagCompound = nbtTagCompoundClass.newInstance();

            for( String key : value.keySet()){
                // The setter is looked up again for every key; it takes the key and a value of the
                // base class.
                Method nbtTagCompoundSetMethod = nbtTagCompoundClass.getMethod(stringConstants[intConstants[9]], String.class, nbtBaseClass );
                // Each child converts itself, so nested compounds recurse; a child that yields
                // null passes null to the setter.
                nbtTagCompoundSetMethod.invoke( tagCompound, key, value.get(key).toNBT() );
            }
            return tagCompound;
        } catch( Exception ex ){
            ex.printStackTrace();
        }
        return null;
    }
    
    public static CompoundTag fromNBT(Object nbt){
        Class nbtTagCompoundClass = ReflectionUtil.getClass(stringConstants[intConstants[10]]);
        // Slot 0 holds 0 and slot 1 holds 1, so the test is 0 == 1 (false) when the class matches
        // exactly and 0 == 0 (true) otherwise; any other class, subclasses included, throws. A
        // null nbt fails earlier with NullPointerException.
        if( intConstants[0] == ( nbt.getClass().equals(nbtTagCompoundClass) ? intConstants[1] : intConstants[0] ) ){
            throw new IllegalArgumentException( stringConstants[intConstants[11]] + nbt.getClass() + stringConstants[intConstants[12]] );
        }
        Map<String, Tag> value = new HashMap<>();
        try{
            // The key set comes from the plugin's NMS adapter; each value is then fetched by name
            // with a reflective getter and converted by Tag.fromNBT.
            Set<String> tags = plugin.getNMSAdapter().getNBTCompoundValue(nbt);
            for( String tagName : tags ){
                Method getTagMethod = nbtTagCompoundClass.getMethod(stringConstants[intConstants[13]], String.class);
                value.put( tagName, Tag.fromNBT( getTagMethod.invoke( nbt, tagName ) ) );
            }
            return new CompoundTag( value );
        } catch( Exception ex ){
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Writes the entry count between two table strings; keys are not written, only each
        // value's text, in the map's iteration order.
        builder.append(stringConstants[intConstants[0]]).append(value.size()).append(stringConstants[intConstants[1]]);
        
        for (Map.Entry<String, Tag> entry : value.entrySet()) {
            builder.append(stringConstants[intConstants[2]])
                .append(entry.getValue().toString().replaceAll(stringConstants[intConstants[3]], stringConstants[intConstants[4]]))
                .append(stringConstants[intConstants[5]]);
        }
        builder.append(stringConstants[intConstants[6]]);
        return String.valueOf(builder);
    }

    private static void initIntConstants(){
        intConstants = new int[15];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 7;
        intConstants[8] = 8;
        intConstants[9] = 9;
        intConstants[10] = 10;
        intConstants[11] = 11;
        intConstants[12] = 12;
        intConstants[13] = 13;
        intConstants[14] = 14;
    }
    
    /**
     * Base64-decodes the input as UTF-8, then XORs each character with the key character at its
     * position modulo the key length; with a three-character key, the fourth character reuses the
     * first key character.
     */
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
		// The index table must be filled first, because initStringConstants sizes and indexes its
		// array through it.
		initIntConstants();
		initStringConstants();
	}

	/**
	 * Hashes the key, uses the digest bytes as the secret key and decrypts the Base64-decoded
	 * input; any failure is printed and yields null, which is then stored in the table.
	 */
	private static String decryptDesRaw(String password, String key){
		try{
			SecretKeySpec desKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher desCipher = Cipher.getInstance("");
			desCipher.init(Cipher.DECRYPT_MODE, desKey);
			return new String(desCipher.doFinal(Base64.getDecoder().decode(password.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch( Exception ex ){
			ex.printStackTrace();
		}
		return null;
	}
	private static void initStringConstants(){
		// Length 14, so valid slots are 0 through 13; slot 14 of intConstants serves only as this
		// size.
		stringConstants = new String[intConstants[14]];
		stringConstants[intConstants[0]] = decryptXor("", "");
		stringConstants[intConstants[1]] = decryptDesRaw("", "");
		stringConstants[intConstants[2]] = decryptXor("", "");
		stringConstants[intConstants[3]] = decryptDesRaw("", "");
		stringConstants[intConstants[4]] = decryptXor("", "");
		stringConstants[intConstants[5]] = decryptDesTruncated("", "");
		stringConstants[intConstants[6]] = decryptXor("", "");
		stringConstants[intConstants[7]] = decryptXor("", "");
		stringConstants[intConstants[8]] = decryptDesRaw("", "");
		stringConstants[intConstants[9]] = decryptXor("", "");
		stringConstants[intConstants[10]] = decryptDesRaw("", "");
		stringConstants[intConstants[11]] = decryptXor("", "");
		stringConstants[intConstants[12]] = decryptXor("", "");
		stringConstants[intConstants[13]] = decryptXor("", "");
	}
	private static String decryptDesTruncated(String password, String key){
		try{
			// Differs from decryptDesRaw by cutting the digest to its first 8 bytes, the key
			// length DES requires.
			SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes( StandardCharsets.UTF_8)), 8), "DES");
			Cipher desCipher = Cipher.getInstance("DES");
			desCipher.init(Cipher.DECRYPT_MODE, desKey);
			return new String(desCipher.doFinal( Base64.getDecoder().decode( password.getBytes( StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch( Exception ex ){
			ex.printStackTrace();
		}
		return null;
	}
}
