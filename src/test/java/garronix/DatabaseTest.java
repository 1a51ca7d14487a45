/*
 * Runs the Database end to end against MariaDB at the default host and port, with its own database
 * garronix_test and RMI port 1199. startServer launches main on a thread and polls the registry
 * until the lookup succeeds, and every test then calls through the remote stub. The ordered tests
 * rely on one another's data: step 4 stores a map before upload_CME_done, so availability stays
 * false until step 6 marks it done, and step 9 ends the server for good.
 */
package garronix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Scheduler.Passengers;

import cme.model.List;
import cme.model.Map;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import setup.SetupDataObj;

/**
 * Starts the server as main starts it, in this JVM, and calls it through the stub that a registry
 * lookup returns. The tests share that one server, so they run in order and systemStop goes last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DatabaseTest
{
    /**
     * main reads this through the rmi.port property.
     */
    private static final String RMI_PORT = "1199";
    /**
     * Runs Database.main, which returns only after systemStop.
     */
    private static Thread server;
    /**
     * Stays null until startServer's lookup succeeds.
     */
    private static DatabaseClass db;

    @BeforeAll
    static void startServer() throws Exception
    {
        // Set before main starts, because main and setURL read these properties.
        System.setProperty("rmi.port", RMI_PORT);
        System.setProperty("db.name", "garronix_test");
        server = new Thread(() ->
        {
            try
            {
                Database.main(new String[0]);
            }
            catch (Exception e)
            {
                // Runnable cannot throw checked exceptions; the failure ends only the server
                // thread, and the lookup loop below then gives up.
                throw new RuntimeException(e);
            }
        });
        server.start();
        // Polls up to 101 times, 100 ms apart (about 10 s), because the binding appears only after
        // main has connected to the database; the 101st failure is rethrown.
        for (int i = 0; db == null; i++)
        {
            try
            {
                db = (DatabaseClass) LocateRegistry.getRegistry(Integer.parseInt(RMI_PORT)).lookup("Database");
            }
            catch (Exception e)
            {
                if (i == 100)
                {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    @Test
    @Order(1)
    void lookupReturnsTheStubAndTestReachesTheServer() throws Exception
    {
        // The lookup hands back a Database_Stub, not the Database itself, so every call below
        // crosses RMI.
        assertInstanceOf(Database_Stub.class, db);
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Server and test share this JVM, so the server's println lands in the swapped stream, and
        // autoflush makes it visible at once.
        System.setOut(new PrintStream(printed, true));
        try
        {
            db.test("hello");
        }
        finally
        {
            System.setOut(console);
        }
        assertEquals("hello", printed.toString().trim());
    }

    @Test
    @Order(2)
    void setURLBuildsTheURLFromTheSettings() throws Exception
    {
        // Expected from the default host and port plus the db.name set in startServer.
        assertEquals("jdbc:mariadb://localhost:3306/garronix_test?createDatabaseIfNotExist=true", db.setURL());
    }

    @Test
    @Order(3)
    void initDBConnectionFailsWithIOExceptionWhereNothingListens() throws Exception
    {
        // Port 1 is used as one where no MariaDB listens, so connecting fails.
        System.setProperty("db.port", "1");
        try
        {
            db.setURL();
            // getConnection throws before connection is assigned, so the server keeps its working
            // connection for the later tests.
            assertThrows(IOException.class, db::init_DB_Connection);
        }
        finally
        {
            System.clearProperty("db.port");
            // Rebuilds url from the default port once the property is cleared.
            db.setURL();
        }
    }

    @Test
    @Order(4)
    void mistakesStoreNothing() throws Exception
    {
        assertFalse(db.upload_CC_IP_Address(new String[]{"CC"}));
        assertFalse(db.upload_CC_IP_Address(new String[]{"", "127.0.0.1"}));
        assertFalse(db.upload_CC_IP_Address(new String[]{"MISTAKE", ""}));
        // None of the rejected uploads left a MISTAKE row.
        assertNull(db.parseIPAddress("MISTAKE", db.download_MSC_IP_Address()));

        assertFalse(db.upload_CME_Map(null));
        assertFalse(db.upload_SU_SetUp_Data(null, 5));
        assertFalse(db.upload_SCH_Passenger_Count(null));

        // The empty map is stored, yet availability stays false because upload_CME_done has not
        // been called yet.
        assertTrue(db.upload_CME_Map(new Map(new List())));
        assertFalse(db.check_CC_Map_Available());
    }

    @Test
    @Order(5)
    void ipAddressesKeepTheLatestForEachType() throws Exception
    {
        assertTrue(db.upload_CC_IP_Address(new String[]{"CC", "127.0.0.1"}));
        assertTrue(db.upload_CC_IP_Address(new String[]{"CC", "127.0.0.2"}));
        // REPLACE keeps one row per type, so the second address wins.
        assertEquals("127.0.0.2", db.parseIPAddress("CC", db.download_MSC_IP_Address()));
    }

    @Test
    @Order(6)
    void mapIsAvailableAfterUploadAndDone() throws Exception
    {
        List first = new List();
        first.add("station A");
        List latest = new List();
        latest.add("station B");
        assertTrue(db.upload_CME_Map(new Map(first)));
        // The second upload overwrites the first under the same name.
        assertTrue(db.upload_CME_Map(new Map(latest)));
        db.upload_CME_done();
        assertTrue(db.check_CC_Map_Available());
        // List extends ArrayList, so equality compares contents even though the list comes back as
        // a deserialized copy.
        assertEquals(latest, ((Map) db.download_MSC_Map()).getObjects());
        assertEquals(latest, db.download_SU_Map_Objects());
    }

    @Test
    @Order(7)
    void setupDataComesBackWithItsSimRate() throws Exception
    {
        assertTrue(db.upload_SU_SetUp_Data(new SetupDataObj(), 5));
        // The stored rate is the one passed in the call, and the later upload replaces the earlier
        // one, so 7 comes back.
        assertTrue(db.upload_SU_SetUp_Data(new SetupDataObj(), 7));
        assertEquals(7, db.download_SCH_SetUp_Data().getSimRate());
    }

    @Test
    @Order(8)
    void passengerCountKeepsTheLatest() throws Exception
    {
        assertTrue(db.upload_SCH_Passenger_Count(new Passengers(12)));
        // The later count replaces the earlier one, so 30 comes back.
        assertTrue(db.upload_SCH_Passenger_Count(new Passengers(30)));
        assertEquals(30, db.download_SU_Passenger_Count().getCount());
    }

    @Test
    @Order(9)
    void systemStopEndsTheServer() throws Exception
    {
        // Releases main's latch; main then unexports and returns, ending the server thread within
        // the 10 s join.
        db.systemStop();
        server.join(10000);
        assertFalse(server.isAlive());
        // The object is no longer exported, so a call through the old stub fails with
        // RemoteException.
        assertThrows(RemoteException.class, () -> db.test("after stop"));
    }
}
