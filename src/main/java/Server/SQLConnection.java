/*
 * Wraps one MySQL connection and turns calls for users, projects, tasks and subtasks into SQL,
 * returning Gson JSON or short reply strings such as "deleteTask 7". connectar must run first,
 * since it opens conn and every statement is prepared on it; close releases it. Writes go through
 * update, which binds each argument as text and runs it once. Reads go through query and keep
 * their result in the shared rs field, so each read closes the previous read's result. Inserts and
 * updates decode JSON into entity objects, and reads rebuild entities from columns taken by
 * position.
 */
package Server;

import Entity.Projects;
import Entity.Subtask;
import Entity.Tasks;
import Entity.Users;

import com.google.gson.Gson;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQLConnection {
	private String user;
	private String password;
	private String db;
	private String host;
	private String url;
	private Connection conn = null;
	private Statement stm;
	/**
	 * Result of the latest read, replaced by each query call and closed by the next one.
	 */
	private ResultSet rs;

	/*
	 * Constructor de la clase
	 */
	public SQLConnection(String server, String usuario, String contraseña,
			String bd) {
		user = usuario;
		password = contraseña;
		db = bd;
		host = server;
		url = "jdbc:mysql://" + host + "/" + db;
	}

	/*
	 * Connexion a mysql
	 */
	public void connectar() throws SQLException {
		// Class.forName loads the driver class so DriverManager can find it for the jdbc:mysql
		// URL.
		try {
			// Carreguem el Driver
			Class.forName("org.gjt.mm.mysql.Driver");

			// Establim la connexió amb la base de dades
			conn = DriverManager.getConnection(url, user, password);

			if (conn != null) {
				System.out.println("Conexión a base de datos " + url
						+ "… Ok");
				stm = conn.createStatement();
			}
		} catch (SQLException ex) {
			System.out.println("Connection Problem");
			// SQL failures are rethrown to the caller, but a missing driver class is only printed
			// below, so conn stays null and connectar returns normally.
			throw ex;
		} catch (ClassNotFoundException ex) {
			System.out.println(ex);
		}
	}

	/**
	 * Needs a prior successful connectar, because conn is null until then.
	 */
	public void close() throws SQLException {
		conn.close();
	}

	// Binds every value as text, the same way the quoted literals were sent
	private PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		// JDBC parameters are numbered from 1, and String.valueOf turns a null value into the text
		// "null" rather than SQL NULL.
		for (int i = 0; i < values.length; i++) {
			ps.setString(i + 1, String.valueOf(values[i]));
		}
		return ps;
	}

	private void update(String sql, Object... values) throws SQLException {
		// try-with-resources closes the statement right after it runs, whether or not execute
		// throws.
		try (PreparedStatement ps = prepare(sql, values)) {
			ps.execute();
		}
	}

	// The previous result set and its statement are released before a new query
	private ResultSet query(String sql, Object... values) throws SQLException {
		if (rs != null) {
			rs.close();
		}
		PreparedStatement ps = prepare(sql, values);
		// Closing the result set then also closes this statement, which is why query only needs to
		// close rs.
		ps.closeOnCompletion();
		return ps.executeQuery();
	}
	
	/**
	 * Reads columns by position: 1 id, 2 name, 4 position, 5 mail; column 3 is never read.
	 */
	public String userGET(String id) {
		try {
			rs = query("SELECT * FROM users WHERE idUser=?", id);
			Gson gson = new Gson();
			rs.next();
			String userId = rs.getString(1);
			String userName = rs.getString(2);
			String userPosition = rs.getString(4);
			String userMail = rs.getString(5);
			Users u = new Users(Integer.parseInt(userId),userName,userMail,userPosition);
			String res = gson.toJson(u);
			return res;
		} catch (SQLException ex) {
			Logger.getLogger(SQLConnection.class.getName()).log(Level.SEVERE,null, ex);
			// Also reached when no row matches, because getString on a result set with no current
			// row throws SQLException.
			return "notregister";
		}
	}
	public String userPOST(Integer userId,String userName, String userPassword,
			String userPosition, String userMail,Integer timestamp) throws SQLException {
		update("INSERT INTO users (idUser, userName, userPassword,"
				+ "userPosition, userEmail, currentTimestamp) VALUES (?,?,?,?,?,?)",
				userId, userName, userPassword, userPosition, userMail, timestamp);
		// Echoes the id, e.g. "userAdd 5".
		return "userAdd " + userId;
	}
	
	public String projectGETALL(String userId) throws SQLException {
		// Collects every project owned by the user; column 1 is id, 2 name, 3 and 4 start and end,
		// 8 progress, and column 10 is passed to the constructor before column 9.
		rs = query("SELECT * FROM projects WHERE users_idUser=?", userId);
		Gson gson = new Gson();

		List<Projects> list = Collections.synchronizedList(new ArrayList<Projects>());
		while (rs.next()) {
			list.add(new Projects(Integer.parseInt(rs.getString(1)), rs.getString(2),
							Integer.parseInt(rs.getString(3)),Integer.parseInt(rs.getString(4)),
							Integer.parseInt(rs.getString(8)), rs.getString(10), rs.getString(9)));
		}
		// The list is serialized with ArrayList as its declared type, and the JSON is also printed
		// to standard output.
		String res = gson.toJson(list, ArrayList.class);
		System.out.println(res);
		return res;
	}
	
	public String projectGET(String idProject) throws SQLException {
		rs = query("SELECT * FROM projects WHERE idProject = ?", idProject);
		Gson gson = new Gson();
		rs.next();
		// The id comes from the argument rather than column 1, and only the first matching row is
		// read.
		Projects p = new Projects(Integer.parseInt(idProject),rs.getString(2),
				Integer.parseInt(rs.getString(3)),Integer.parseInt(rs.getString(4)),
				Integer.parseInt(rs.getString(8)), rs.getString(10), rs.getString(9));
		String res = gson.toJson(p);
		return res;
	}
	
	public String projectDates(String projectId) throws SQLException {
		rs = query("SELECT * FROM projects WHERE idProject = ?", projectId);
		String start="",end = "";
		// Keeps the last matching row; with no match the reply ends in two empty fields, e.g.
		// "projectDates 3  ", otherwise "projectDates 3 10 20".
		while (rs.next()) {
			start = rs.getString(3);
			end = rs.getString(4);
		}
		return "projectDates "+projectId+" "+start+" "+end;
	}
	public String projectPOST(String project) throws SQLException {
		Gson gson = new Gson();
		Projects p = gson.fromJson(project, Projects.class);
		// Seven placeholders bound in column order; each getter result is bound as text.
		update("INSERT INTO projects (idProject, projectName, projectStart,"
				+ "projectEnd, projectProgress, users_idUser, projectDescription) " +
				"VALUES (?,?,?,?,?,?,?)", p.getIdProject(), p.getProjectName(), p.getProjectStart(), p.getProjectEnd(),
				p.getProjectProgress(), p.getUsersidUser(), p.getProjectDescription());
		return "addProject";
	}
	
	public String projectDELETE(String id) throws SQLException {
		update("DELETE FROM projects WHERE idProject = ?", id);
		return "deleteProject";
	}
	
	public String projectProgress(String id, String progress) throws SQLException {
		// Arguments are passed as progress then id to match the placeholder order.
		update("UPDATE projects SET projectProgress = ?"
				+ " WHERE idProject = ?", progress, id);
		return "updateProgress";
	}
	
	public String projectPUT(String project) throws SQLException {
		Gson gson = new Gson();
		Projects p = gson.fromJson(project, Projects.class);
		// Only name, start and end change; progress, owner and description keep their stored
		// values.
		update("UPDATE projects SET projectName = ?, "
				+ "projectStart = ?, projectEnd = ?"+" WHERE idProject = ?",
				p.getProjectName(), p.getProjectStart(), p.getProjectEnd(), p.getIdProject());
		return "updateProject";
	}
	
	//Tasks CRUD
	
	public String tasksGET(String projectId) throws SQLException {
		// Column 7 is status and column 8 description, but the constructor takes description
		// before status, so the reads are reordered in the call below.
		rs = query("SELECT * FROM tasks WHERE projects_idProject=?", projectId);
		Gson gson = new Gson();
		List<Tasks> list = Collections.synchronizedList(new ArrayList<Tasks>());
		while (rs.next()) {
			String taskId = rs.getString(1);
			String taskName = rs.getString(2);
			String taskStart = rs.getString(3);
			String taskEnd = rs.getString(4);
			String taskDuration = rs.getString(5);
			String taskProgress = rs.getString(6);
			String taskStatus = rs.getString(7);
			String taskDescription = rs.getString(8);
			String taskidProject = rs.getString(9);
			
			list.add(new Tasks(Integer.parseInt(taskId), taskName, Integer
					.parseInt(taskStart), Integer.parseInt(taskEnd), Integer
					.parseInt(taskDuration), Integer.parseInt(taskProgress),taskDescription, Integer
					.parseInt(taskStatus), Integer.parseInt(taskidProject)));
		}
		String res = gson.toJson(list);
		return res;
	}
	
	public String tasksDate(String idTask) throws SQLException {
		rs = query("SELECT * FROM tasks WHERE idTask = ?", idTask);
		String start="",end="";
		// Same pattern as projectDates: last matching row wins and no match yields empty start and
		// end.
		while (rs.next()) {
			start = rs.getString(3);
			end = rs.getString(4);
		}
		return "taskDates "+idTask+" "+start+" "+end;
	}
	
	public String tasksPOST(String task) throws SQLException {
		Gson gson = new Gson();
		Tasks t = gson.fromJson(task, Tasks.class);
			// Prints a quoted-literal form of the insert to standard output; it does not go to the
			// database.
			System.out.println("INSERT INTO tasks (idTask,taskName,taskStart,"
					+"taskEnd,taskDuration,taskProgress,taskDescription,"
					+"taskStatus,projects_idProject)"
					+"VALUES ('"+t.getIdTask()+"','"+t.getTaskName()+"','"+
					t.getTaskStart()+"','"+t.getTaskEnd()+"','"+t.getTaskDuration()+
					"','"+t.getTaskProgress()+"','"+t.getTaskDescription()+"','"
					+ t.getTaskProjectid()+"')");
			// Nine placeholders, with status bound before the parent project id to match the
			// column list.
			update("INSERT INTO tasks (idTask,taskName,taskStart,"
					+"taskEnd,taskDuration,taskProgress,taskDescription,"
					+"taskStatus,projects_idProject)"
					+"VALUES (?,?,?,?,?,?,?,?,?)", t.getIdTask(), t.getTaskName(),
					t.getTaskStart(), t.getTaskEnd(), t.getTaskDuration(),
					t.getTaskProgress(), t.getTaskDescription(),
					t.getTaskStatus(), t.getTaskProjectid());
		return "addTask";
	}
	
	public String tasksPUT(String task) throws SQLException {
		Gson gson = new Gson();
		Tasks t = gson.fromJson(task, Tasks.class);
		System.out.println("UPDATE tasks SET taskName = '" + t.getTaskName()+ "'"
				+ ", taskStart = '" + t.getTaskStart()+ "', taskEnd = '"
				+ t.getTaskEnd()+ "', taskDuration = '"+ t.getTaskDuration()
				+ "', taskProgress = '"	+ t.getTaskProgress() 
				+ "', taskDescription = '"	+ t.getTaskDescription()
				+ "'," + " taskStatus = '"+ t.getTaskStatus()
				+ "' WHERE idTask = '" + t.getIdTask() + "'");
		// Project id is not updated, so a task stays in its project; the id in the JSON selects
		// the row.
		update("UPDATE tasks SET taskName = ?"
				+ ", taskStart = ?, taskEnd = ?, taskDuration = ?"
				+ ", taskProgress = ?, taskDescription = ?,"
				+ " taskStatus = ? WHERE idTask = ?",
				t.getTaskName(), t.getTaskStart(), t.getTaskEnd(), t.getTaskDuration(),
				t.getTaskProgress(), t.getTaskDescription(), t.getTaskStatus(), t.getIdTask());
		// Reply carries the edited id, e.g. "editTask 12".
		return "editTask "+t.getIdTask();
	}
	
	public String taskDELETE(String taskid) throws SQLException {
		update("DELETE FROM tasks WHERE idTask = ?", taskid);
		// Replies with the id as given, whether or not a row was deleted.
		return "deleteTask "+taskid;
	}
	
	public String subTaskGET(String taskid) throws SQLException {
		rs = query("SELECT * FROM subtask WHERE tasks_idTask=?", taskid);
		Gson gson = new Gson();
		List<Subtask> list = Collections.synchronizedList(new ArrayList<Subtask>());
		// Column 7 is never read; column 8 is description and 9 the parent task id.
		while (rs.next()) {
			String subtaskId = rs.getString(1);
			String subtaskName = rs.getString(2);
			String subtaskStart = rs.getString(3);
			String subtaskEnd = rs.getString(4);
			String subtaskDuration = rs.getString(5);
			String subtaskProgress = rs.getString(6);
			String subtaskDescription = rs.getString(8);
			String subtaskidTask = rs.getString(9);
			list.add(new Subtask(Integer.parseInt(subtaskId), subtaskName,
					Integer.parseInt(subtaskStart), Integer.parseInt(subtaskEnd),
					Integer.parseInt(subtaskDuration), Integer.parseInt(subtaskProgress), subtaskDescription,
					Integer.parseInt(subtaskidTask)));
		}
		String res = gson.toJson(list);
		return res;
	}
	
	public String subTaskPOST(String stask) throws SQLException {
		Gson gson = new Gson();
		Subtask t = gson.fromJson(stask, Subtask.class);
		// Eight placeholders in column order, ending with the parent task id.
		update("INSERT INTO subtask (idSubtask, subtaskName, subtaskStart,"
				+ "subtaskEnd,subtaskDuration,subtaskProgress,subtaskDescription,"
				+ "tasks_idTask) "
				+ "VALUES (?,?,?,?,?,?,?,?)", t.getIdSubtask(), t.getSubtaskName(),
				t.getSubtaskStart(), t.getSubtaskEnd(), t.getSubtaskDuration(),
				t.getSubtaskProgress(), t.getSubtaskDescription(), t.getTasksidTask());
		return "addSubTask "+t.getIdSubtask();
	}
	
	public String subTaskPUT(String stask) throws SQLException {
		Gson gson = new Gson();
		Subtask t = gson.fromJson(stask, Subtask.class);
		// Description and parent task are not updated; only timing, progress and name change.
		update("UPDATE subtask SET subtaskName = ?," +
				" subtaskStart = ?, " +
				"subtaskEnd = ?, " +
				"subtaskDuration = ?," +
				" subtaskProgress = ?" +
				" WHERE idSubtask = ?", t.getSubtaskName(), t.getSubtaskStart(), t.getSubtaskEnd(),
				t.getSubtaskDuration(), t.getSubtaskProgress(), t.getIdSubtask());
		return "editSubtask "+t.getIdSubtask();
	}
	
	public String subTaskDELETE(String idSubTask) throws SQLException {
		update("DELETE FROM subtask WHERE idSubtask = ?", idSubTask);
		// Replies with the id as given, whether or not a row matched.
		return "deleteSubtask "+idSubTask;
	}
}
