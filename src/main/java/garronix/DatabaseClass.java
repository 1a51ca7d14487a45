/*
 * Declares the operations a database server offers over Java RMI. Because it extends Remote, every
 * method declares RemoteException, and clients call these methods through Database_Stub, which
 * forwards each one by a matching Method lookup. Arguments and results cross the network by
 * serialization, so types such as Passengers, SetupDataObj, Map and List must be serializable or
 * remote.
 */
package garronix;

import Scheduler.Passengers;

import cme.model.List;
import cme.model.Map;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

import setup.SetupDataObj;

/**
 * This interface lists the RMI available methods for the Database system
 */


public interface DatabaseClass extends Remote {

    /**
     * Database_Stub resolves each method here by name and parameter types when it loads, so a
     * rename or a signature change here needs a matching change there.
     */
    boolean check_CC_Map_Available() throws IOException, RemoteException, SQLException;
    String[] download_MSC_IP_Address() throws IOException, RemoteException, SQLException;
    Object download_MSC_Map() throws IOException, RemoteException, SQLException;
    SetupDataObj download_SCH_SetUp_Data() throws IOException, RemoteException, SQLException;
    List download_SU_Map_Objects() throws IOException, RemoteException, SQLException;
    Passengers download_SU_Passenger_Count() throws IOException, RemoteException, SQLException;
    void init_DB_Connection() throws IOException, RemoteException;
    String parseIPAddress(String type, String[] rows) throws RemoteException;
    String setURL() throws IOException, RemoteException;
    void systemStop() throws IOException, RemoteException, SQLException;
    void test(String input) throws IOException, RemoteException;
    boolean upload_CC_IP_Address(String[] data) throws IOException, RemoteException, SQLException;
    boolean upload_CME_Map(Map map) throws IOException ,RemoteException, SQLException;
    void upload_CME_done() throws RemoteException;
    boolean upload_SCH_Passenger_Count(Passengers data) throws IOException, RemoteException, SQLException;
    boolean upload_SU_SetUp_Data(SetupDataObj upload, int simRate) throws IOException, RemoteException, SQLException;

}
