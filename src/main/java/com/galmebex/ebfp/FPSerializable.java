/*
 * Holds a payload as two parts, a raw scalar byte array and a Vector of Java objects, and moves
 * both to and from a galmebex stream. serialize writes each part as a length followed by its
 * bytes, scalars first, with the Vector flattened by standard Java serialization; unserialize
 * reads the same layout back and replaces both fields. getWriter and getReader build stream
 * objects over this instance and its current fields, which FPUtility uses to carry exceptions in a
 * reply. A status of 0 lets each next step run.
 */
package com.galmebex.ebfp;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IContext;
import com.galmebex.IInputStream;
import com.galmebex.IOutputStream;
import com.galmebex.ISerializable;
import com.galmebex.eb.EBHelper;
import com.galmebex.types.COM;
import com.galmebex.types.GXE;
import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;
import com.galmebex.util.NASObjectInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class FPSerializable
    extends COM
    implements ISerializable, ICOMCleanerClient
{
   /**
    * Declared to throw IOException although the body throws nothing, so callers must still handle
    * it.
    */
   public FPSerializable()
       throws IOException
   {
      m_scalars = null;
      m_objects = null;
   }

   public void finalize()
   {
      super.finalize();
   }

   public ObjectOutput getWriter()
       throws IOException
   {
      return new FPOutputStreamImpl(this);
   }

   /**
    * The reader gets the fields as they stand now, so call it after unserialize or the setters.
    */
   public ObjectInput getReader()
       throws IOException
   {
      return new FPInputStreamImpl(this, m_scalars, m_objects);
   }

   /**
    * Stores the reference without copying; later changes to the array appear in the next
    * serialize.
    */
   public void setScalars(byte[] scalars)
   {
      m_scalars = scalars;
   }

   public void setObjects(Vector objects)
   {
      m_objects = objects;
   }

   /** Writes the scalar bytes and then the serialized object vector,
       each preceded by its length (0 when absent). */
   public int serialize(IOutputStream buffer)
   {
      int status = GXE.ERROR;
      Debug.out(5,"FPSerializable: serialize");
      try {
         // A null array is written as length 0, and an empty array also writes length 0, so both
         // come back from unserialize as null.
         if (m_scalars == null) {
            status = buffer.writeLong(0);
         } else {
            status = buffer.writeLong(m_scalars.length);
            if (status == 0) {
               status = buffer.writeBytes(m_scalars);
            }
         }
         // Any nonzero status from a write skips the remaining writes and is returned as is.
         if (status == 0) {
            if (m_objects == null) {
               status = buffer.writeLong(0);
            } else {
               ByteArrayOutputStream byteArrayStream;
               byteArrayStream = new ByteArrayOutputStream();
               // The Vector is flattened in memory first so its length can be written ahead of it;
               // a Vector that serialises to 120 bytes goes out as writeLong(120) then those 120
               // bytes.
               new ObjectOutputStream(byteArrayStream).writeObject(m_objects);
               byte[] temp = byteArrayStream.toByteArray();
               status = buffer.writeLong(temp.length);
               if (status == 0) {
                 status = buffer.writeBytes(temp);
               }
               Debug.out(5,
                  "FPSerializable: serialize: obj, wrote len=" + temp.length);
            }
         }
      } catch (IOException e) {
         InterUtil.log(EBHelper.getContext(), "ebfp", "serialize", 4, 1,
                       new Object[] { e.toString() });
         e.printStackTrace();
         status = GXE.SERIALIZATION_FAILED;
      } catch (Exception e) {
         // Failures outside IOException, such as a null buffer, end as GXE.ERROR.
         InterUtil.log(EBHelper.getContext(), "ebfp", "serialize", 4, 1,
                       new Object[] { e.toString() });
         e.printStackTrace();
         status = GXE.ERROR;
      }
      return status;
   }

   public int unserialize(IInputStream buffer)
   {
      int status = GXE.ERROR;
      Debug.out(5,"FPSerializable: unserialize");

      try {
         Debug.out(5,"FPSerializable: unserialize: reading long");
         int temp = buffer.readLong();
         // Zero or a negative length means the part is absent; because fields are replaced as
         // reading proceeds, a failure on the second part leaves the new scalars beside the old
         // objects.
         if (temp <= 0) {
            m_scalars = null;
         } else {
            m_scalars = new byte[temp];
            Debug.out(5,
                "FPSerializable: unserialize: reading bytes, len = " + temp);
            buffer.readBytes(m_scalars);
         }

         temp = buffer.readLong();
         if (temp <= 0)
            m_objects = null;
         else {
            byte[] temp2 = new byte [temp];
            buffer.readBytes(temp2);
            Debug.out(5,
                "FPSerializable: unserialize: obj, read bytes, len = "
                  + temp);

            ByteArrayInputStream byteArrayStream;
            byteArrayStream = new ByteArrayInputStream(temp2);
            IContext ctx = EBHelper.getContext();

            // Reads through NASObjectInputStream with the current context; a stored object that is
            // not a Vector fails the cast, and a class that cannot be found fails the read, both
            // ending as GXE.ERROR.
            m_objects = (Vector) new NASObjectInputStream(byteArrayStream,ctx).readObject();
         }
         status = 0;
      } catch (IOException e) {
         InterUtil.log(EBHelper.getContext(), "ebfp", "unserialize", 4, 1,
                       new Object[] { e.toString() });
         e.printStackTrace();
         status = GXE.UNSERIALIZATION_FAILED;
      } catch (Exception e) {
         InterUtil.log(EBHelper.getContext(), "ebfp", "unserialize", 4, 1,
                       new Object[] { e.toString() });
         e.printStackTrace();
         status = GXE.ERROR;
      }
      return status;
   }

   protected byte[] m_scalars = null;
   protected Vector m_objects = null;
   public ICOMCleaner comCleaner;
   public int setCOMCleaner(ICOMCleaner cleaner)
   {
       comCleaner = cleaner;
       return 0;
   }
   public ICOMCleaner getCOMCleaner()
   {
       return comCleaner;
   }
}
