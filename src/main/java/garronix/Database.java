/*
 * Serves the DatabaseClass calls over RMI and keeps their data in MariaDB in two tables:
 * ip_address, with one address per type, and stored_object, which holds a Java-serialized object
 * under the names "map", "setup" or "passengers". main must call setURL before init_DB_Connection,
 * because the connection is opened from url, and every data call then shares that one connection.
 * Uploads write through store and downloads read back through load, so each name holds only its
 * latest object. The cmeDone flag and the stopped latch carry state between calls and back to
 * main.
 */
package garronix;

import Scheduler.Passengers;

import cme.model.List;
import cme.model.Map;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import setup.SetupDataObj;

/**
 * The Database system: serves DatabaseClass over RMI and keeps its data in MariaDB. Exported as
 * garronix.Database, it is handed to clients as a Database_Stub.
 */
public class Database extends UnicastRemoteObject implements DatabaseClass
{
    private static final long serialVersionUID = 1L;

    /**
     * Built by setURL and read by init_DB_Connection, so it must be set first.
     */
    private String url;
    /**
     * The connection every method shares; systemStop closes it and nothing reopens it.
     */
    private Connection connection;
    /**
     * Set by upload_CME_done and never cleared; volatile because RMI may run each call on its own
     * thread, and later calls must see the flag.
     */
    private volatile boolean cmeDone;
    /**
     * Counted down once by systemStop; main waits on it before unexporting.
     */
    private final CountDownLatch stopped = new CountDownLatch(1);

    public Database() throws RemoteException
    {
        super();
    }

    /**
     * Starts the server: a registry on the port of rmi.port with the Database bound as "Database".
     * Returns once systemStop has been called and answered.
     */
    public static void main(String[] args) throws Exception
    {
        // Defaults to 1099, the standard RMI registry port; a non-numeric rmi.port throws
        // NumberFormatException here.
        int port = Integer.parseInt(System.getProperty("rmi.port", "1099"));
        // The registry runs inside this JVM, so it lasts only as long as this process.
        Registry registry = LocateRegistry.createRegistry(port);
        Database database = new Database();
        database.setURL();
        // Connecting before bind means no client can reach the object while connection is still
        // null.
        database.init_DB_Connection();
        registry.bind("Database", database);
        System.out.println("Database ready on RMI port " + port);
        // Blocks main until systemStop counts the latch down.
        database.stopped.await();
        // Unexporting without force waits for the systemStop call to send its reply.
        while (!UnicastRemoteObject.unexportObject(database, false))
        {
            // unexportObject with false returns false while any call is still in progress, so this
            // polls every 50 ms.
            Thread.sleep(50);
        }
    }

    public boolean check_CC_Map_Available() throws IOException, RemoteException, SQLException
    {
        // The short-circuit skips the query while cmeDone is false, so a map stored before
        // upload_CME_done still reports false.
        return cmeDone && load("map") != null;
    }

    public String[] download_MSC_IP_Address() throws IOException, RemoteException, SQLException
    {
        ArrayList<String> rows = new ArrayList<>();
        // Ordered by type so the output is stable.
        try (Statement statement = connection.createStatement();
             ResultSet result = statement.executeQuery("SELECT type, address FROM ip_address ORDER BY type"))
        {
            while (result.next())
            {
                rows.add(result.getString(1) + " " + result.getString(2));
            }
        }
        // An empty table gives an empty array, not null.
        return rows.toArray(new String[0]);
    }

    public Object download_MSC_Map() throws IOException, RemoteException, SQLException
    {
        return load("map");
    }

    public SetupDataObj download_SCH_SetUp_Data() throws IOException, RemoteException, SQLException
    {
        // Null passes through the cast when no setup is stored; a row holding another type throws
        // ClassCastException.
        return (SetupDataObj) load("setup");
    }

    public List download_SU_Map_Objects() throws IOException, RemoteException, SQLException
    {
        // Only the map's object list is returned, or null when no map is stored.
        Map map = (Map) load("map");
        return map == null ? null : map.getObjects();
    }

    public Passengers download_SU_Passenger_Count() throws IOException, RemoteException, SQLException
    {
        return (Passengers) load("passengers");
    }

    public void init_DB_Connection() throws IOException, RemoteException
    {
        try
        {
            // User defaults to root when db.user is unset; a failed connect surfaces as an
            // IOException wrapping the SQLException, and connection stays as it was.
            connection = DriverManager.getConnection(url, System.getProperty("db.user", "root"),
                    System.getProperty("db.password", ""));
            try (Statement statement = connection.createStatement())
            {
                // IF NOT EXISTS lets restarts keep earlier rows; type is the key, so each type
                // holds one address.
                statement.execute("CREATE TABLE IF NOT EXISTS ip_address (type VARCHAR(64) PRIMARY KEY, address VARCHAR(255) NOT NULL)");
                // name is the key, so the REPLACE in store keeps one object per name.
                statement.execute("CREATE TABLE IF NOT EXISTS stored_object (name VARCHAR(64) PRIMARY KEY, data LONGBLOB NOT NULL)");
            }
        }
        catch (SQLException e)
        {
            throw new IOException(e);
        }
    }

    public String parseIPAddress(String type, String[] rows) throws RemoteException
    {
        for (String row : rows)
        {
            String[] parts = row.split(" ", 2);
            // The first matching row wins; null is returned when none match or rows is empty.
            if (parts[0].equals(type))
            {
                return parts[1];
            }
        }
        return null;
    }

    public String setURL() throws IOException, RemoteException
    {
        url = "jdbc:mariadb://" + System.getProperty("db.host", "localhost") + ":"
                + System.getProperty("db.port", "3306") + "/" + System.getProperty("db.name", "garronix")
                + "?createDatabaseIfNotExist=true";
        return url;
    }

    public void systemStop() throws IOException, RemoteException, SQLException
    {
        // Closing comes before the countdown, so main unexports only after the database is closed;
        // if close throws, the latch is not released and main keeps waiting.
        connection.close();
        stopped.countDown();
    }

    public void test(String input) throws IOException, RemoteException
    {
        // Prints on the server's console, not the caller's.
        System.out.println(input);
    }

    public boolean upload_CC_IP_Address(String[] data) throws IOException, RemoteException, SQLException
    {
        if (data == null || data.length != 2 || data[0] == null || data[0].isEmpty()
                || data[1] == null || data[1].isEmpty())
        {
            return false;
        }
        // REPLACE overwrites the row with the same type, so uploading CC twice keeps only the
        // second address.
        try (PreparedStatement statement = connection.prepareStatement("REPLACE INTO ip_address (type, address) VALUES (?, ?)"))
        {
            statement.setString(1, data[0]);
            statement.setString(2, data[1]);
            statement.executeUpdate();
        }
        return true;
    }

    public boolean upload_CME_Map(Map map) throws IOException, RemoteException, SQLException
    {
        return store("map", map);
    }

    public void upload_CME_done() throws RemoteException
    {
        // Only sets the flag; it does not check that a map was stored.
        cmeDone = true;
    }

    public boolean upload_SCH_Passenger_Count(Passengers data) throws IOException, RemoteException, SQLException
    {
        return store("passengers", data);
    }

    public boolean upload_SU_SetUp_Data(SetupDataObj upload, int simRate) throws IOException, RemoteException, SQLException
    {
        if (upload == null)
        {
            return false;
        }
        // The rate goes into the received object before it is stored, so a download returns it
        // from getSimRate.
        upload.setSimRate(simRate);
        return store("setup", upload);
    }

    /**
     * Keeps value's serialized bytes under name, replacing what was there; stores nothing for null.
     */
    private boolean store(String name, Object value) throws IOException, SQLException
    {
        if (value == null)
        {
            return false;
        }
        // Serializes the whole object graph; a member that cannot be serialized throws an
        // IOException before anything is written.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(value);
        }
        // REPLACE removes any row with the same name and inserts this one.
        try (PreparedStatement statement = connection.prepareStatement("REPLACE INTO stored_object (name, data) VALUES (?, ?)"))
        {
            statement.setString(1, name);
            statement.setBytes(2, bytes.toByteArray());
            statement.executeUpdate();
        }
        return true;
    }

    /**
     * Returns the object last stored under name, or null.
     */
    private Object load(String name) throws IOException, SQLException
    {
        try (PreparedStatement statement = connection.prepareStatement("SELECT data FROM stored_object WHERE name = ?"))
        {
            statement.setString(1, name);
            // The result set is closed along with the statement at the end of the try.
            ResultSet result = statement.executeQuery();
            if (!result.next())
            {
                return null;
            }
            // Rebuilds whatever class store wrote; a class missing from this classpath surfaces as
            // an IOException.
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(result.getBytes(1))))
            {
                return in.readObject();
            }
            catch (ClassNotFoundException e)
            {
                throw new IOException(e);
            }
        }
    }
}
