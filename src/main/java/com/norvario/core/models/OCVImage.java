/*
 * Wraps an image given either as ready Base64 text with raw bytes, or as a content Uri to read
 * later. For the Uri form, getB64Image builds the Base64 text on first use and caches it in
 * b64Image. The Uri field is transient, so only its string form is serialized and readObject
 * parses it back.
 */
package com.norvario.core.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.error.OCVLog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;

public class OCVImage implements Serializable
{
    private byte [] bytes;
    private transient Uri filePath;
    private String filePathString;
    private String b64Image = "";

    public OCVImage(String b64, byte [] bytes)
    {
        this.b64Image = b64;
        this.bytes = bytes;
    }

    public OCVImage(Uri filePath)
    {
        this.filePath = filePath;
        this.filePathString = filePath != null ? filePath.toString() : null;
    }

    /**
     * Default reading must run first so filePathString is filled before the Uri is parsed from it.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        this.filePath = filePathString != null ? Uri.parse(filePathString) : null;
    }

    /**
     * Converts only while the cached text is null or empty, so a Uri-built image, which starts
     * with "", converts on the first call; if the file is missing the text stays empty and the
     * next call tries again.
     */
    public String getB64Image(CoordinatorActivity mAct)
    {
        if(mAct.isNullOrEmpty(this.b64Image))
        {
            convertFileToB64(mAct);
        }

        return this.b64Image;
    }

    /**
     * Reads the Uri through the activity's content resolver, decodes it to a Bitmap, re-encodes it
     * as JPEG at quality 50 and stores the Base64 of those bytes, which with DEFAULT flags
     * contains line breaks.
     */
    private void convertFileToB64(CoordinatorActivity mAct)
    {
        try
        {
            InputStream inputStream = mAct.getContentResolver().openInputStream(this.filePath);
            Bitmap bitmapImage = BitmapFactory.decodeStream(inputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream .toByteArray();

            this.b64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);

        }
        catch (FileNotFoundException e)
        {
            OCVLog.e("File Not Found",e.toString());
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if(!(o instanceof OCVImage))
        {
            return false;
        }

        OCVImage ocvi = (OCVImage)o;

        return this.filePath == ocvi.filePath &&  this.bytes == ocvi.bytes  && this.b64Image.equals(ocvi.b64Image);
    }

    @Override
    public int hashCode()
    {
        int result = filePath != null ? filePath.hashCode() : 0;
        result = 31 * result + Arrays.hashCode(bytes);
        return result;
    }

    public Uri getFilePath() {
        return filePath;
    }

    /**
     * Decodes the raw byte array, so it needs an instance built with bytes; the Uri constructor
     * leaves bytes null.
     */
    public Bitmap getBitmap()
    {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
