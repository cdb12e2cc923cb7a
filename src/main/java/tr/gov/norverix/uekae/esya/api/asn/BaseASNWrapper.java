/*
 * Base for wrappers around generated ASN.1 objects: each holds one object, given by the caller or
 * filled by DER-decoding bytes, Base64 text or a whole stream into an empty instance the subclass
 * supplies. The Base64 and stream constructors turn their input into bytes and delegate to the
 * byte constructor, so every decode or read failure surfaces as ESYAException. getEncoded turns
 * the object back into DER, and the static helpers convert between wrapper arrays and object
 * arrays by reflection.
 */
package tr.gov.norverix.uekae.esya.api.asn;

import com.objsys.asn1j.runtime.Asn1DerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import tr.gov.norverix.uekae.esya.api.common.ESYAException;
import tr.gov.norverix.uekae.esya.asn.util.AsnIO;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.util.Base64;

public abstract class BaseASNWrapper<T extends Asn1Type>
{
    /**
     * The wrapped object itself; getObject hands out this same reference, so changes made through
     * it show up in the wrapper and in getEncoded.
     */
    protected T mObject;

    private static int[] guardArray;
    private static int[] flowState;
    private static int[] flags;
    private static Object marker;
    private static Object state;
    private static Object keys;

    static {
        setGuardArray(null);
        marker = null;
        state = null;
        keys = null;
    }

    public BaseASNWrapper(T aObject)
    {
        mObject = aObject;
    }

    public BaseASNWrapper(byte[] aBytes, T aObject) throws ESYAException
    {
        mObject = aObject;
        try {
            AsnIO.derOku(mObject, aBytes);
        } catch (Asn1Exception | IOException e) {
            throw new ESYAException("ASN.1 decode error", e);
        }
    }

    public BaseASNWrapper(String aBase64Encoded, T aObject) throws ESYAException
    {
        this(decodeBase64(aBase64Encoded), aObject);
    }

    public BaseASNWrapper(InputStream aStream, T aObject) throws ESYAException
    {
        // The whole stream is read into memory; it is not closed here, so the caller still owns
        // it.
        this(readAll(aStream), aObject);
    }

    private static byte[] decodeBase64(String aBase64Encoded) throws ESYAException
    {
        try {
            // The MIME decoder ignores line breaks and any other characters outside the Base64
            // alphabet, so line-wrapped text decodes.
            return Base64.getMimeDecoder().decode(aBase64Encoded);
        } catch (IllegalArgumentException e) {
            throw new ESYAException("Base64 decode error", e);
        }
    }

    private static byte[] readAll(InputStream aStream) throws ESYAException
    {
        try {
            return aStream.readAllBytes();
        } catch (IOException e) {
            throw new ESYAException("Read error", e);
        }
    }

    public T getObject()
    {
        return mObject;
    }

    public byte[] getEncoded()
    {
        Asn1DerEncodeBuffer buffer = new Asn1DerEncodeBuffer();
        mObject.encode(buffer, true);
        return buffer.getMsgCopy();
    }

    /** The wrapped objects, in an array of the first element's concrete class, or of the wrapped type when empty. */
    public static Asn1Type[] unwrapArray(BaseASNWrapper<?>[] aWrappers)
    {
        // For a non-empty array, the element class comes from the first wrapped object, so a later
        // object of another class raises ArrayStoreException below. For an empty array, it comes
        // from the type argument the wrapper class gives its superclass; for example, an empty
        // ECRL[] gives an empty CertificateList[].
        Class<?> type = aWrappers.length == 0 ? wrappedType(aWrappers.getClass().getComponentType()) : aWrappers[0].getObject().getClass();
        Asn1Type[] objects = (Asn1Type[]) Array.newInstance(type, aWrappers.length);
        for (int i = 0; i < aWrappers.length; i++)
            objects[i] = aWrappers[i].getObject();
        return objects;
    }

    private static Class<?> wrappedType(Class<?> aWrapperClass)
    {
        // This works only when the class directly extends a parameterized superclass; with
        // BaseASNWrapper itself as the component type, the generic superclass is not parameterized
        // and the cast throws ClassCastException.
        return (Class<?>) ((ParameterizedType) aWrapperClass.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /** Each object wrapped through the wrapper class's constructor that takes it. */
    @SuppressWarnings("unchecked")
    public static <W> W[] wrapArray(Asn1Type[] aObjects, Class<W> aWrapperClass)
    {
        W[] wrappers = (W[]) Array.newInstance(aWrapperClass, aObjects.length);
        try {
            for (int i = 0; i < aObjects.length; i++)
                wrappers[i] = aWrapperClass.getConstructor(aObjects[i].getClass()).newInstance(aObjects[i]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(aWrapperClass + " cannot wrap its elements", e);
        }
        return wrappers;
    }

    public static int[] getGuardArray()
    {
        return guardArray;
    }

    public static void setGuardArray(int[] aGuardArray)
    {
        guardArray = aGuardArray;
    }

    public static Object getMarker()
    {
        return marker;
    }

    public static Object getState()
    {
        return state;
    }

    public static Object getKeys()
    {
        return keys;
    }

    public static void setFlowState(int[] aFlowState)
    {
        flowState = aFlowState;
    }

    public static void updateFlags(int[] aFlags)
    {
        flags = aFlags;
    }

    public static void setFlags(int[] aFlags)
    {
        flags = aFlags;
    }

    public static void setGuardFlags(int[] aFlags)
    {
        flags = aFlags;
    }

    public static void setKeys(int[] aKeys)
    {
        flowState = aKeys;
    }
}
