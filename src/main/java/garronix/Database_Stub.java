/*
 * Acts as the client-side proxy for the DatabaseClass remote interface. Each interface method
 * packs its arguments into an array and hands them to the inherited RemoteRef, together with a
 * cached Method object and a fixed operation hash; the RemoteRef performs the call on the server
 * and returns the unmarshalled result. The static initializer resolves all sixteen Method objects
 * once, at class load, by name and parameter types, so the stub fails to load if these lookups and
 * the interface disagree. Every method filters exceptions the same way: declared ones pass through
 * unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package garronix;

import Scheduler.Passengers;

import cme.model.List;
import cme.model.Map;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.sql.SQLException;

import setup.SetupDataObj;

/**
 * Builds on RemoteStub, so each instance carries its RemoteRef in the inherited ref field and can
 * be serialized to clients. It implements the same interface the server exports, so callers use it
 * simply as a DatabaseClass.
 */
public final class Database_Stub
    extends RemoteStub
    implements DatabaseClass, Remote
{
    /**
     * Stub instances travel by serialization, so the class on both ends must declare the same
     * value here, or deserialization fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    // constructors
    public Database_Stub(RemoteRef ref)
    {
        // Keeps the reference in the inherited ref field, which every method below uses to make
        // its remote call.
        super(ref);
    }


    // remote method stubs
    public boolean check_CC_Map_Available()
        throws IOException, RemoteException, SQLException
    {
        // The catch order matters. RuntimeException is rethrown first so it never reaches the
        // final catch. IOException also covers RemoteException, since RemoteException extends it,
        // and SQLException passes through because the interface declares it. Any other checked
        // exception is wrapped in UnexpectedException, itself a RemoteException, so it still fits
        // the throws clause.
        try {
            // Null stands for an empty argument list. The long is the operation hash the server
            // side uses to pick the method, so it has to agree with the server's hash for this
            // exact signature. The primitive result arrives boxed, and the cast unboxes it.
            return (Boolean) ref.invoke(this, method_DatabaseClass_checkCCMapAvailable, null, 6596714534197064291L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public String[] download_MSC_IP_Address()
            throws IOException, RemoteException, SQLException
    {
        try
        {
            // The reply comes back as an Object; anything other than a String array raises
            // ClassCastException here, after the remote call has already completed.
            return (String[]) ref.invoke(this, method_DatabaseClass_downloadMSCIPAddress, null, -377721570366610754L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public Object download_MSC_Map()
            throws IOException, RemoteException, SQLException
    {
        try
        {
            // The declared return type is Object, so the result is handed back without a cast,
            // whatever class the server sent.
            return ref.invoke(this, method_DatabaseClass_downloadMSCMap, null, 4126340950409097838L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public SetupDataObj download_SCH_SetUp_Data()
            throws IOException, RemoteException, SQLException
    {
        try
        {
            // Unmarshalling the reply needs SetupDataObj and any classes it holds on the client. A
            // missing class surfaces as an UnmarshalException, a RemoteException, which the
            // IOException catch rethrows.
            return (SetupDataObj) ref.invoke(this, method_DatabaseClass_downloadSCHSetUpData, null, 5842733213363652067L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public List download_SU_Map_Objects()
            throws IOException, RemoteException, SQLException
    {
        try
        {
            // List here is cme.model.List from the imports, not java.util.List, so the reply must
            // be of that type for the cast to succeed.
            return (List) ref.invoke(this, method_DatabaseClass_downloadSUMapObjects, null, -8880991464109953588L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public Passengers download_SU_Passenger_Count()
            throws IOException, RemoteException, SQLException
    {
        try
        {
            return (Passengers) ref.invoke(this, method_DatabaseClass_downloadSUPassengerCount, null, 6213428321725582885L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void init_DB_Connection()
            throws IOException, RemoteException
    {
        try
        {
            // The method returns nothing, so the invoke result is dropped; only normal completion
            // or an exception reaches the caller.
            ref.invoke(this, method_DatabaseClass_initDBConnection, null, 2421316826020133000L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            // There is no SQLException catch here because this interface method does not declare
            // it, so such a checked exception would fall to the final catch and be wrapped.
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public String parseIPAddress(String type, String[] rows)
            throws RemoteException
    {
        try
        {
            // Arguments go into the array in declaration order, matching the parameter types this
            // Method was looked up with; a null type or null rows is sent as null.
            return (String) ref.invoke(this, method_DatabaseClass_parseIPAddress, new Object[]{type, rows}, -6796562535130122684L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (RemoteException e)
        {
            // Only RemoteException is declared, so this catch is narrower than IOException, and a
            // plain IOException from the call would be wrapped in UnexpectedException instead of
            // passing through.
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public String setURL()
            throws IOException, RemoteException
    {
        try
        {
            // Same shape as init_DB_Connection, but the String the server returns is cast and
            // passed back to the caller.
            return (String) ref.invoke(this, method_DatabaseClass_setURL, null, -8989482569589704441L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void systemStop() throws IOException, RemoteException, SQLException
    {
        try {
            ref.invoke(this, method_DatabaseClass_systemStop, null, -9002299129449700610L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void test(String input)
        throws IOException, RemoteException
    {
        try {
            // The single String argument goes into a one-element array, matching the one String
            // parameter used to resolve the Method for test.
            ref.invoke(this, method_DatabaseClass_test, new Object[]{input}, 6522615151216208740L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean upload_CC_IP_Address(String[] data)
            throws IOException, RemoteException, SQLException
    {
        try
        {
            // Casting the Object result to boolean goes through Boolean: a reply that is not a
            // Boolean throws ClassCastException, and a null reply throws NullPointerException.
            return (boolean) ref.invoke(this, method_DatabaseClass_uploadCCIPAddress, new Object[]{data}, 4210644831836480820L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    public boolean upload_CME_Map(Map map) throws IOException, RemoteException, SQLException
    {
        try
        {
            // Map is cme.model.Map here, the same class loaded as classMap when this Method was
            // resolved in the static block.
            return (boolean) ref.invoke(this, method_DatabaseClass_uploadCMEMap, new Object[]{map}, -4328442316153001136L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }

    }

    public void upload_CME_done() throws RemoteException
    {
        try
        {
            // Declared to throw only RemoteException, hence the RemoteException catch below rather
            // than an IOException one.
            ref.invoke(this, method_DatabaseClass_uploadCMEDone, null, -3568394528417016306L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (RemoteException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean upload_SCH_Passenger_Count(Passengers data)
            throws IOException, RemoteException, SQLException
    {
        try
        {
            return (boolean) ref.invoke(this, method_DatabaseClass_uploadSCHPassengerCount, new Object[]{data}, -4447807045779570368L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean upload_SU_SetUp_Data(SetupDataObj upload, int simRate)
            throws IOException, RemoteException, SQLException
    {
        try
        {
            // The int is boxed because the argument array holds objects. The Method was resolved
            // with Integer.TYPE, so the receiving side treats the value as the primitive simRate
            // parameter.
            return (boolean) ref.invoke(this, method_DatabaseClass_uploadSUSetUpData, new Object[]{upload, new Integer(simRate)}, -3308857704299142131L);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (SQLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

// RMI interface method table entries
    private static Method method_DatabaseClass_checkCCMapAvailable;
    /**
     * Each of these fields is resolved once in the static block and passed to ref.invoke to name
     * the remote operation. If resolution fails, the class never finishes loading, so no stub
     * method runs with a null entry.
     */
    private static Method method_DatabaseClass_downloadMSCIPAddress;
    private static Method method_DatabaseClass_downloadMSCMap;
    private static Method method_DatabaseClass_downloadSCHSetUpData;
    private static Method method_DatabaseClass_downloadSUMapObjects;
    private static Method method_DatabaseClass_downloadSUPassengerCount;
    private static Method method_DatabaseClass_initDBConnection;
    private static Method method_DatabaseClass_parseIPAddress;
    private static Method method_DatabaseClass_setURL;
    private static Method method_DatabaseClass_systemStop;
    private static Method method_DatabaseClass_test;
    private static Method method_DatabaseClass_uploadCCIPAddress;
    private static Method method_DatabaseClass_uploadCMEMap;
    private static Method method_DatabaseClass_uploadCMEDone;
    private static Method method_DatabaseClass_uploadSCHPassengerCount;
    private static Method method_DatabaseClass_uploadSUSetUpData;

    // stub/remote class information
    static Class classDatabaseClass;
    /**
     * Cached Class objects, filled on first use inside the static block, so each Class.forName
     * call runs at most once per name.
     */
    static Class classString;
    static Class arrayString;
    static Class classMap;
    static Class classPassengers;
    static Class classSetupDataObj;

    /**
     * Runs once when the class loads, before any stub method can be called. A name or parameter
     * mismatch with DatabaseClass stops the class from loading.
     */
    static
    {
        try
        {
            // The first lookup loads DatabaseClass into classDatabaseClass and every later one
            // reuses it; getMethod with no parameter types finds the zero-argument method of that
            // name.
            method_DatabaseClass_checkCCMapAvailable = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("check_CC_Map_Available"));
            method_DatabaseClass_downloadMSCIPAddress = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("download_MSC_IP_Address"));
            method_DatabaseClass_downloadMSCMap = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("download_MSC_Map"));
            method_DatabaseClass_downloadSCHSetUpData = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("download_SCH_SetUp_Data"));
            method_DatabaseClass_downloadSUMapObjects = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("download_SU_Map_Objects"));
            method_DatabaseClass_downloadSUPassengerCount = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("download_SU_Passenger_Count"));
            method_DatabaseClass_initDBConnection = (((classDatabaseClass == null)
                   ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("init_DB_Connection"));
            // parseIPAddress takes two parameters, so both Class objects are supplied in declared
            // order, and getMethod matches them exactly. The array class is loaded by its JVM
            // binary name, the form Class.forName expects for String[].
            method_DatabaseClass_parseIPAddress = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("parseIPAddress", new Class[]
                    {(classString == null) ? (classString = classForName("java.lang.String")) : classString, (arrayString == null) ? (arrayString = classForName("[Ljava.lang.String;")) : arrayString}));
            method_DatabaseClass_setURL = (((classDatabaseClass == null)
                  ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("setURL"));
            method_DatabaseClass_systemStop = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("systemStop"));
            method_DatabaseClass_test = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("test", new Class[]
                    {(classString == null) ? (classString = classForName("java.lang.String")) : classString}));

            // Normally reuses the arrayString cached while parseIPAddress was resolved above; the
            // null check reloads it only if that had not yet happened.
            method_DatabaseClass_uploadCCIPAddress = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("upload_CC_IP_Address", new Class[]
                    {(arrayString == null) ? (arrayString = classForName("[Ljava.lang.String;")) : arrayString}));
            method_DatabaseClass_uploadCMEMap = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("upload_CME_Map", new Class[]
                    {(classMap == null) ? (classMap = classForName("cme.model.Map")) : classMap}));
            method_DatabaseClass_uploadCMEDone = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("upload_CME_done"));
            method_DatabaseClass_uploadSCHPassengerCount = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("upload_SCH_Passenger_Count", new Class[]
                    {(classPassengers == null) ? (classPassengers = classForName("Scheduler.Passengers")) : classPassengers}));
            // Integer.TYPE is the Class for primitive int and matches the int simRate parameter;
            // Integer.class would not match, and getMethod would throw NoSuchMethodException.
            method_DatabaseClass_uploadSUSetUpData = (((classDatabaseClass == null)
                    ? (classDatabaseClass = classForName("garronix.DatabaseClass"))
                    : classDatabaseClass).getMethod("upload_SU_SetUp_Data", new Class[]
                    {(classSetupDataObj == null) ? (classSetupDataObj = classForName("setup.SetupDataObj")) : classSetupDataObj, Integer.TYPE}));
        }
        catch (NoSuchMethodException e)
        {
            // NoSuchMethodError is an Error, so it leaves the static initializer as is rather than
            // wrapped in ExceptionInInitializerError. The class is then marked unusable, later
            // uses raise NoClassDefFoundError, and the original exception is not attached.
            throw new NoSuchMethodError("stub class initialization failed");

        }
    }

    // stub/static class utilities
    static Class classForName(String name)
    {
        try
        {
            // Loads through the class loader of this stub class, so every named type must be
            // visible to that loader.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // Converting to an unchecked Error lets this helper run inside the static
            // initializer's expressions without declaring ClassNotFoundException. Only the message
            // is kept, not the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }



}
