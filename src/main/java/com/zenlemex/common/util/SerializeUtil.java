/*
 * Converts objects to byte arrays and back through two independent pairs of methods: Java object
 * streams (serialize, unserialize) and Kryo class-and-object encoding (serializeByKryo,
 * unserializeByKryo). The two formats differ, so bytes must be read back by the pair that wrote
 * them. Each method returns null for null input. On any exception a method prints the stack trace
 * and returns null, so callers cannot tell a failure apart from a null value.
 */
package com.zenlemex.common.util;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializeUtil {

	/**
	 * <p>序列化</p>
	 * @param object
	 * @return
	 */
	public static byte[] serialize(Object object) {
		ObjectOutputStream oos = null;
		ByteArrayOutputStream baos = null;
		byte[] bytes = null;
		if (null == object) {
			return null;
		}
		try {
			// 序列化
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			// writeObject throws NotSerializableException when the object or anything it reaches
			// is not Serializable; the catch turns that into a null result.
			oos.writeObject(object);
			bytes = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/**
	 * 
	 * <p>通过kryo序列化</p>
	 *
	 * @param object
	 * @return
	 */
	public static byte[] serializeByKryo(Object object) {
		ByteArrayOutputStream baos = null;
		Output output = null;
		// A fresh Kryo is built on every call, so concurrent calls never share an instance, which
		// matters because Kryo is not thread-safe.
		Kryo kryo = new Kryo();
		byte[] bytes = null;
		if (null == object) {
			return null;
		}
		try {
			// 序列化
			baos = new ByteArrayOutputStream();
			output = new Output(baos);
			// The class name is written with the data, which lets unserializeByKryo rebuild the
			// object without being told its type.
			kryo.writeClassAndObject(output, object);
			// Output keeps its own buffer, so without this flush baos could hold an empty or
			// truncated array when toByteArray runs.
			output.flush();
			bytes = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != baos) {
				try {
					baos.close();
					baos = null;
				} catch (Exception ex) {
					
				}
			}
			if (null != output) {
				output.close();
				output = null;
			}
		}
		return bytes;
	}

	/**
	 * <p>反串行化</p>
	 * @param bytes
	 * @return
	 */
	public static Object unserialize(byte[] bytes) {
		ObjectInputStream ois = null;
		ByteArrayInputStream bais = null;
		Object object = null;
		if (null == bytes) {
			return object;
		}
		try {
			// 反序列化
			bais = new ByteArrayInputStream(bytes);
			ois = new ObjectInputStream(bais);
			// The class must be loadable here; ClassNotFoundException or corrupt bytes are caught
			// and give null.
			object = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * 
	 * <p>通过kryo反串行化</p>
	 *
	 * @param bytes
	 * @return
	 */
	public static <T extends Serializable>Object unserializeByKryo(byte[] bytes) {
		ByteArrayInputStream bais = null;
		Input input = null;
		Kryo kryo = new Kryo();
		Object object = null;
		if (null == bytes) {
			return object;
		}
		try {
			// 反序列化
			bais = new ByteArrayInputStream(bytes);
			input = new Input(bais);
			// Only bytes made by serializeByKryo fit here, and the caller must cast the returned
			// Object itself.
			object = kryo.readClassAndObject(input);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != bais) {
				try {
					bais.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				bais = null;
			}
			if(null != input) {
				input.close();
				input = null;
			}
		}
		return object;
	}
}
