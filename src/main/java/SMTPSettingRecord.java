import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 *   The Smtp setting Database have all details in smtp settings form
 */
class SMTPSettingRecord
{
  private RecordStore recordStore=null;
  private RecordEnumeration recordEnumeration=null;
  private String dbs ="SalesMgr_SMTPSETTINGS_DB";

  /**
   * writing the details like host name,username,password, email address.
   */
  public void writeDataBase(String[] values)
  {
    for(int j=0;j<values.length;j++)
    {   if(values[j] == null)
          values[j]="ni\tl";
    }
    /**open the database*/
    try
    {
      recordStore = RecordStore.openRecordStore(dbs, true);
    }
    catch (Exception e)
    {}
    /*
     * writing the values into smtpsettings database.
     */
    try
    {
      byte b[] = new byte[getRecSize(values)];
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      int j;
      for (j = 0; j < values.length; j++)
        dos.writeUTF(values[j].trim());

      dos.flush();
      b = baos.toByteArray();
      recordStore.addRecord(b, 0, b.length);
      baos.reset();
      baos.close();
      dos.close();
    }
    catch (Exception e)
    {}
    closeDataBase(dbs);
  }

  /**
   * To open the database.
   * @return true, else returns false
   */
  public boolean openDataBase(String db)
  {
    /**
     * open the existing database is smtpsettings.
     * true if the database is existing else it will throw exception.
     */
    try
    {
      recordStore = RecordStore.openRecordStore(dbs, false);
      return true;
    }
    catch (Exception e)
    {}
    /**return false if the database is not open successfully.*/
    return false;
  }

  /**
   * To close the opened database.
   */
  public boolean closeDataBase(String db)
  {
    try
    {
      //to close the opened database
      recordStore.closeRecordStore();
      return true;
    }
    catch (Exception e)
    {}
    //return false in case of exception
    return false;
  }
  /**
   * To get the RecordStore  number from the opened database.
   * @return number.
   */
  public int numRec(String db)
  {
    try
    {
      //open the database .
      recordStore = RecordStore.openRecordStore(dbs , false);
      //To get the smtpsettings number of records.
      return recordStore.getNumRecords();
    }
    catch (Exception e)
    {}
    //return zero when there is no records.
    return 0;
  }

  /**
   * To get the RecordStore  number from the opened database.
   * @return number.
   */
  public int numRecAt()
  {
    int k = 0;

    if (openDataBase(dbs))
    {
      try
      {
        // To get the all number of records.
        k = recordStore.getNumRecords();
      }
      catch (Exception e)
      {}
    }
    else
    {
      return 0;
    }
    closeDataBase(dbs);
    return k;
  }

  /**
   *  To get the recordstore size in the opened database
   */
  public int getRecSize(String[] values)
  {
    int s = 0;
    int j;
    for (j = 0; j < values.length; j++)
      s += values[j].length();

    return s;
  }

  /**
   * readDatabase to read the values which are entered in the smtpsettings form
   * @return String of values.
   */
  public String[] readDataBase()
  {
    String dat[] = new String[5];
    dat[0] = "";
    //open the database to read the values from the database
    if (!openDataBase(dbs))
    {
      return dat;
    }
    try
    {
      int id = -1;
      //To get the enumeration of records
      byte b[] = new byte[1000];
      ByteArrayInputStream bais = new ByteArrayInputStream(b);
      DataInputStream dis = new DataInputStream(bais);
      recordEnumeration = recordStore.enumerateRecords(null, null, false);
      id = recordEnumeration.nextRecordId();
      //get the enumerated record store
      recordStore.getRecord(id, b, 0);
      //read the enumerated values
      dat[0] = dis.readUTF();
      dat[1] = dis.readUTF();
      dat[2] = dis.readUTF();
      dat[3] = dis.readUTF();
      dat[4] = dis.readUTF();
    }
    catch (Exception e)
    {
    }
    //close the opened database
    closeDataBase(dbs);

    return dat;
  }

  /**
   * To read the values from the smtpsettings database.
   * @return string of values.
   */
  public String[] readDataBase(int id)
  {
    String dat[] = new String[16];
    int i;
    dat[0] = "";
    if (!openDataBase(dbs))
    {
      return dat;
    }

    try
    {
      byte b[] = new byte[1000];
      ByteArrayInputStream bais = new ByteArrayInputStream(b);
      DataInputStream dis = new DataInputStream(bais);
      recordEnumeration = recordStore.enumerateRecords(null, null, false);
      recordStore.getRecord(id, b, 0);
      for (i = 0; i < 16; i++)
      {
        dat[i] = dis.readUTF();
      }

    }
    catch (Exception e)
    {
    }

    closeDataBase(dbs);
    for (int j = 0; j < dat.length; j++)
    {
      if ("ni\tl".equals(dat[j]))
      {
        dat[j] = "";

      }
    }
    return dat;
  }


  /**
   * updateDatabase ( array of strings and id) values.
   *  whenever the user gives settings in the smtpsettings then this function is used
   *  For update the existing values.
   */
  public void updateDataBase(String[] values, int id)
  {

    for (int j = 0; j < values.length; j++)
    {
      if (values[j] == null)
      {
        values[j] = "ni\tl";
      }
    }

    try
    {
      recordStore = RecordStore.openRecordStore(dbs, true);
    }
    catch (Exception e)
    {}

    try
    {
      // updating the new details with old details for particular id.
      byte b[] = new byte[getRecSize(values)];
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      int j;
      for (j = 0; j < values.length; j++)
        dos.writeUTF(values[j].trim());

      dos.flush();
      b = baos.toByteArray();
      recordStore.setRecord(id, b, 0, b.length);
      baos.reset();
      baos.close();
      dos.close();
    }
    catch (Exception e)
    {}
    closeDataBase(dbs);

  }


  /*
   * deleteing the particular smtpsettings details from the database by a particular id.
   *  return false if theres is no details to delete the record.
   */
  public boolean delete(int id)
  {
    try
    {
      //opening the database to delete particular id.
      if (!openDataBase(dbs))
      {
        return false;
      }
      //deleting the particular id.
      recordStore.deleteRecord(id);
      return true;
    }
    catch (Exception e)
    {}
    return false;
  }

  /**
   *  deleting the all database in smtpsettings.
   */
  public void deleteDatabase(String db)
  {
    try
    {
      if (openDataBase(dbs))
      {
        //deleting the database
        recordEnumeration = recordStore.enumerateRecords(null, null, false);
        int j = recordEnumeration.nextRecordId();
        while (recordEnumeration.hasNextElement())
        {
          recordStore.deleteRecord(j);
          j = recordEnumeration.nextRecordId();
        }
        recordStore.deleteRecord(j);
      }
    }
    catch (Exception e)
    {}
  }
}
