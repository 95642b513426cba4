/*
 * Wraps the app's SQLite database named "Bayanat". On first use, createIfMissing seeds it by
 * copying a prebuilt file of the same name from assets over the file the helper creates.
 * openWritable then opens it through the helper, and the two getters read whole tables into model
 * lists. The getters use the database field, so openWritable must run before them or they hit a
 * null reference. Column positions are fixed: audio rows hold the URL at index 1 and the title at
 * 2, and bayanat rows the reverse.
 */
package com.alnoro.TariqJamilBayanats;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.model.AudioItem;
import com.model.BayanatItem;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BayanatDatabase {
	final Context context;
	DatabaseHelper helper;
	SQLiteDatabase database;

    // Public constructor
    public BayanatDatabase(Context ctx)
    {
       context = ctx;
        
        helper = new DatabaseHelper(context);
    }

    /**
     * Probes by opening read-only: an SQLiteException means no usable file, and the probe
     * connection is closed before the result is returned.
     */
    private boolean databaseExists()
    {
       
        SQLiteDatabase tempDB = null;
       
        try {
          
             String myPath=context.getDatabasePath("Bayanat").getPath();
             tempDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (SQLiteException e) { }

        if (tempDB != null)
            tempDB.close();

        return tempDB != null ? true : false;
    }

	public BayanatDatabase openWritable() 
   {
       database = helper.getWritableDatabase();
       return this;
   }

    public void createIfMissing()
    {
        // If we already have one, no need to create
        if (databaseExists())
            return;

        // Otherwise, let the helper create the database file first
        helper.getReadableDatabase();

        // ...and copy the one in assets over it
        try {
            copyFromAssets();
        } catch (IOException e) {
            // The IOException becomes an unchecked Error, so a failed copy stops the caller rather
            // than going unnoticed.
            throw new Error("Error copying database");
        }
    }

    public long copyFromAssets() throws IOException
    {
        String myPath = context.getDatabasePath("Bayanat").getPath();
        InputStream inputStream = context.getAssets().open("Bayanat");
        OutputStream os = new FileOutputStream(myPath);
        byte[] buffer = new byte[1024];
        int length;
        // The loop ends when read returns -1 at end of stream, and that last value is what gets
        // returned.
        while ((length = inputStream.read(buffer))>0){
              os.write(buffer, 0, length);
              }
        os.flush();
        os.close();
        inputStream.close();
 
        return length;
    }

    public List<AudioItem> getAudioItems()
	{
		List<AudioItem> audioItems = new ArrayList<AudioItem>();
		String selectQuery = "SELECT  * FROM tbl_audio";
		Cursor c = database.rawQuery(selectQuery, null);
		
		// moveToFirst is false for an empty table, which yields an empty list.
		if (c.moveToFirst()) 
		{
			do 
			{
				AudioItem item = new AudioItem();
				item.setUrl(c.getString(1));
				item.setTitle(c.getString(2));
				audioItems.add(item);
				
			} 
			while (c.moveToNext());
		}
		c.close();
		
		return audioItems;
	}	
	
	public List<BayanatItem>getBayanatItems()
    {
    	List<BayanatItem> infoItems = new ArrayList<BayanatItem>();
        String selectQuery = "SELECT  * FROM tbl_MaulanaTariqJameelBayanat";
        Cursor c = database.rawQuery(selectQuery, null);
        
        // An empty table gives an empty list; a row's title comes before its URL here.
        if (c.moveToFirst()) 
        {
            do 
            {
            	BayanatItem item = new BayanatItem();
            	item.setTitle(c.getString(1));
            	item.setUrl(c.getString(2));
            	infoItems.add(item);
            	
            } 
            while (c.moveToNext());
        }
        c.close();
        
        return infoItems;
    }
}
