/*
 * Defines the game's SQLite score store: a helper on database.db at version 1 whose onCreate
 * builds three tables, one per difficulty, each with an autoincrement _id and one score column
 * (escore, mscore, hscore).
 */
package com.renlevo.zombiecatcher.helper;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Databasehelper extends SQLiteOpenHelper
{

	SQLiteDatabase dataBase;
	private static final String DATABASE_NAME = "database.db";
	public static final String DATABASE_PATH="/data/data/com.renlevo.zombiecatcher/databases/";
	
	public final String easyName = "easy";
	
	final String mediumName="medium";
	final String hardName="hard";
	
	
	
	public Databasehelper(Context context) 
	{
		// With version 1, SQLiteOpenHelper calls onCreate only when database.db doesn't exist yet;
		// later opens reuse the stored tables.
		super(context, DATABASE_NAME, null, 1);
	}
	

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL("CREATE TABLE '"+easyName+"' (_id \tINTEGER PRIMARY KEY AUTOINCREMENT,escore INTEGER)");
		db.execSQL("CREATE TABLE '"+mediumName+"' (_id \tINTEGER PRIMARY KEY AUTOINCREMENT,mscore INTEGER)");
		db.execSQL("CREATE TABLE '"+hardName+"' (_id \tINTEGER PRIMARY KEY AUTOINCREMENT,hscore INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		
	}
	public void openDataBase() throws SQLException{
         
     	//Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // Opens the file by its fixed path into the dataBase field, apart from the connections the
        // helper hands out through getReadableDatabase and getWritableDatabase.
        dataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        
  }

}
