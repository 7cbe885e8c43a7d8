/*
 * FileProvider whose query results always include a _data column. query copies each row of the
 * normal FileProvider cursor into a MatrixCursor whose column list gets _data appended when it is
 * missing, closes the original cursor and returns the copy.
 */
package com.selravik.tortalio.ksa.utils;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.util.Arrays;

public class KSACustomFileProvider extends FileProvider
{

    private String[] addDataColumn(String[] columns)
    {
        // Returns the same array when _data is present, otherwise a copy one longer with _data
        // last: [_display_name, _size] becomes [_display_name, _size, _data].
        for (String col : columns)
        {
            if ("_data".equals(col))
            {
                return columns;
            }
        }

        String[] outCols = Arrays.copyOf(columns, columns.length + 1);
        outCols[columns.length] = "_data";
        return outCols;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor c = super.query(uri, projection, selection, selectionArgs, sortOrder);
        String[] oldColumns = c.getColumnNames();
        String[] projectionData = addDataColumn(oldColumns);
        MatrixCursor copyCursor = new MatrixCursor(projectionData, c.getCount());

        // Rewinds to before the first row so the loop visits every row.
        c.moveToPosition(-1);
        while (c.moveToNext())
        {
            MatrixCursor.RowBuilder builder = copyCursor.newRow();
            // Only the original columns are filled, as strings; an appended _data cell is left out
            // of the row, so the MatrixCursor holds null there.
            for (int i = 0; i < oldColumns.length; i++)
            {
                builder.add(c.getString(i));
            }
        }
        c.close();
        return copyCursor;
    }
}
