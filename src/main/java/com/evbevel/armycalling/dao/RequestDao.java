/*
 * Data access for rows of requestTable through a shared SqlHandler. It inserts a request's six
 * string fields with bound parameters, deletes rows by requestid, and reads every row back into
 * OnRequestInfo objects.
 */
package com.evbevel.armycalling.dao;

import android.database.Cursor;

import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.info.OnRequestInfo;

import java.util.ArrayList;
import java.util.List;

public class RequestDao {
	SqlHandler sqlHandler = null;
	
	public RequestDao(SqlHandler sqlHandler){
		this.sqlHandler = sqlHandler;
	}
	public long addRequest(OnRequestInfo request)
    {
		String query = "INSERT INTO requestTable (operatormail,usermail,chatreqstatus,requestid,deptid,channelid) values (?,?,?,?,?,?)";
		// Values bind in the same order as the column list: operator mail, user name into
		// usermail, status into chatreqstatus, then the request, department and channel ids.
		String[] bindValues = new String[]{request.getOperatorMail(),request.getUsername(),request.getRequestStatus(),request.getRequestId(),request.getDeptId(),request.getChannelId()};
		return sqlHandler.insert(query, bindValues);
    }
	
	public void deleteRequest(String requestid){
		// escape single quotes so the id stays a literal
		String escapedId = requestid == null ? null : requestid.replace("'", "''");
		// The id is spliced into the SQL text; for example a'b becomes requestid = 'a''b'. A null
		// id is concatenated as the text null, giving requestid = 'null'.
		String query = "DELETE FROM requestTable WHERE requestid = '"+escapedId+"'";
		sqlHandler.executeQuery(query);
    }
	
	public boolean addMultipleMessage(ArrayList<OnRequestInfo> message) {
		return true;
	}
	
	public boolean deleteMessages(ArrayList<OnRequestInfo> message) {
		return true;
	}

	public boolean deleteMessage(OnRequestInfo message) {
		return true;
	}
	
	public boolean updateMessage(OnRequestInfo message) {
		return true;
	}

	public List<OnRequestInfo> getrequestinfo() {
		List<OnRequestInfo> OngoingChat=new ArrayList<OnRequestInfo>();
        String query = "SELECT * FROM requestTable";
        Cursor c1 = sqlHandler.selectQuery(query);
        // A null or empty cursor skips the loop, so the method returns an empty list.
        if (c1 != null && c1.getCount() > 0) 
        {
        	c1.moveToFirst();
        	do
        	try{
                OnRequestInfo request=new OnRequestInfo();
	                request.setDeptId(c1.getString(c1.getColumnIndex("deptid")));
	                request.setOperatorMail(c1.getString(c1.getColumnIndex("operatormail")));
	                request.setUsername(c1.getString(c1.getColumnIndex("usermail")));
	                request.setRequestStatus(c1.getString(c1.getColumnIndex("chatreqstatus")));
	                request.setRequestId(c1.getString(c1.getColumnIndex("requestid")));
	                request.setChannelId(c1.getString(c1.getColumnIndex("channelid")));
	            
                OngoingChat.add(request);
        	}catch (Exception e) {
			}while (c1.moveToNext());
        }
        // The cursor is closed whether it was empty or had rows.
        if (c1 != null) {
        	c1.close();
        }
	    return OngoingChat;
	}
}
