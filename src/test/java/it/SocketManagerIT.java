/*
 * Sends the slash-separated text commands of the socketmanager WebSocket, table first and action
 * last, and checks both direct replies and the notices pushed after changes. Users, projects,
 * tasks, subtasks and the date queries are covered; for projects, tasks and subtasks two sessions
 * of the same user must both get each change notice, the sender included, and a session of another
 * user must get none. Because Client.ask takes the next queued frame, each test reads every notice
 * with allGet before asking again, so a stray notice would surface as a wrong reply.
 */
package it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The jobs of /socketmanager, as the dashboard sends them. */
public class SocketManagerIT extends Deployment
{
    private static JsonArray list(String json)
    {
        return JsonParser.parseString(json).getAsJsonArray();
    }

    private static JsonObject item(JsonArray list, int i)
    {
        return list.get(i).getAsJsonObject();
    }

    private static void allGet(String frame, Client... clients) throws Exception
    {
        // Each session has its own queue, so client order does not matter; every one must have
        // this frame next.
        for(Client c : clients)
            assertEquals(frame, c.next());
    }

    @Test
    public void usersArePostedAndRead() throws Exception
    {
        Client c = new Client();
        // A user post answers userAdd followed by the new id.
        assertEquals("userAdd 9101", c.ask("users/x/{\"idUser\":9101,\"userName\":\"Ana\",\"userPassword\":\"pw\","
                + "\"userPosition\":\"lead\",\"userEmail\":\"ana@example.org\",\"currentTimestamp\":5}/postUser"));
        JsonObject user = JsonParser.parseString(c.ask("users/x/9101/get")).getAsJsonObject();
        assertEquals(9101, user.get("idUser").getAsInt());
        assertEquals("Ana", user.get("userName").getAsString());
        assertEquals("lead", user.get("userPosition").getAsString());
        assertEquals("ana@example.org", user.get("userEmail").getAsString());
        // The user is returned without its password.
        assertFalse(user.has("userPassword"));
        // An unknown id answers the plain text notregister, not JSON.
        assertEquals("notregister", c.ask("users/x/9199/get"));
        // Each of these must still answer within the twenty seconds Client.next waits.
        for(int read = 0; read < 200; read++)//more messages than MariaDB takes connections at once
            assertEquals("notregister", c.ask("users/x/9199/get"));
    }

    private static String project(int id, String name, int start)
    {
        // Unlike the REST body, the owner is sent as the plain user id in a string.
        return "{\"idProject\":" + id + ",\"projectName\":\"" + name + "\",\"projectStart\":" + start + ",\"projectEnd\":40,"
                + "\"projectProgress\":0,\"projectDescription\":\"d\",\"usersidUser\":\"9111\"}";
    }

    @Test
    public void projectChangesReachEverySessionOfTheUserAndNoOther() throws Exception
    {
        // Users holding only an id are enough to own projects.
        sql("INSERT INTO users (idUser) VALUES (9111), (9112)");
        Client a = new Client(), b = new Client(), other = new Client();
        // Each session first asks for its own user's projects; the user 9112 session is the one
        // that must receive no notices.
        assertEquals("[]", a.ask("projects/9111/9111/get"));
        assertEquals("[]", b.ask("projects/9111/9111/get"));
        assertEquals("[]", other.ask("projects/9112/9112/get"));

        // A post gets no direct reply, only the modifyProject notice to both of user 9111's
        // sessions.
        a.tell("projects/9111/" + project(9111, "Alpha", 20) + "/post");
        allGet("modifyProject", a, b);
        a.tell("projects/9111/" + project(9112, "Beta", 10) + "/post");
        allGet("modifyProject", a, b);
        // Had a notice reached this session, ask would return it instead of [], so this also
        // checks that none did.
        assertEquals("[]", other.ask("projects/9112/9112/get"));
        JsonArray projects = list(a.ask("projects/9111/9111/get"));
        assertEquals(2, projects.size());
        // Alpha (start 20) comes before Beta (start 10), so this list is not ordered by start as
        // the REST one is.
        assertEquals("Alpha", item(projects, 0).get("projectName").getAsString());
        // The owner comes back as the string 9111.
        assertEquals("9111", item(projects, 1).get("usersidUser").getAsString());

        b.tell("projects/9111/{\"idProject\":9111,\"projectName\":\"Gamma\",\"projectStart\":5,\"projectEnd\":30}/put");
        allGet("modifyProject", a, b);
        // Progress sends no notice: a's next frame is the gantt reply, and b's later get still
        // parses as a list.
        a.tell("projects/9111/9111/70/progress");
        // gantt returns one project as an object, showing the put's name and start and the new
        // progress.
        JsonObject gantt = JsonParser.parseString(a.ask("projects/9111/9111/gantt")).getAsJsonObject();
        assertEquals("Gamma", gantt.get("projectName").getAsString());
        assertEquals(5, gantt.get("projectStart").getAsInt());
        assertEquals(70, gantt.get("projectProgress").getAsInt());

        a.tell("projects/9111/9112/delete");
        allGet("modifyProject", a, b);
        assertEquals(1, list(b.ask("projects/9111/9111/get")).size());
        assertEquals("[]", other.ask("projects/9112/9112/get"));
    }

    private static String task(int id, String name, int start)
    {
        // Here the project is given as a plain number under taskProjectid.
        return "{\"idTask\":" + id + ",\"taskName\":\"" + name + "\",\"taskStart\":" + start + ",\"taskEnd\":12,\"taskDuration\":4,"
                + "\"taskProgress\":10,\"taskDescription\":\"d\",\"taskStatus\":1,\"taskProjectid\":9121}";
    }

    @Test
    public void tasksArePostedEditedListedAndDeleted() throws Exception
    {
        fixture(9121);
        Client a = new Client(), b = new Client();
        // The fixture task is already listed.
        assertEquals(1, list(b.ask("tasks/9121/9121/get")).size());
        a.tell("tasks/9121/" + task(9122, "Draw", 8) + "/post");
        // Adds announce modifyTask addTask without an id, while the edit and delete notices below
        // carry the task id.
        allGet("modifyTask addTask", a, b);
        a.tell("tasks/9121/" + task(9123, "Build", 2) + "/post");
        allGet("modifyTask addTask", a, b);
        a.tell("tasks/9121/" + task(9122, "Paint", 9) + "/put");
        allGet("modifyTask editTask 9122", a, b);
        JsonArray tasks = list(a.ask("tasks/9121/9121/get"));
        assertEquals(3, tasks.size());
        // Sorted by start, Paint (9) would come last after 9121 (4) and 9123 (2); at index 1 it
        // shows the list is not sorted by start.
        assertEquals("Paint", item(tasks, 1).get("taskName").getAsString());
        assertEquals(9, item(tasks, 1).get("taskStart").getAsInt());
        // The project id comes back as a number.
        assertEquals(9121, item(tasks, 2).get("taskProjectid").getAsInt());
        a.tell("tasks/9121/9123/delete");
        allGet("modifyTask deleteTask 9123", a, b);
        assertEquals(2, list(a.ask("tasks/9121/9121/get")).size());
    }

    private static String subtask(int id, String name)
    {
        // The parent task id is a plain number under tasksidTask.
        return "{\"idSubtask\":" + id + ",\"subtaskName\":\"" + name + "\",\"subtaskStart\":4,\"subtaskEnd\":5,"
                + "\"subtaskDuration\":1,\"subtaskProgress\":0,\"subtaskDescription\":\"d\",\"tasksidTask\":9131}";
    }

    @Test
    public void subtasksArePostedEditedListedAndDeleted() throws Exception
    {
        fixture(9131);
        Client a = new Client(), b = new Client();
        assertEquals("[]", b.ask("subtasks/9131/9131/get"));
        // Subtask post and put carry one more id segment before the body; the first posted subtask
        // reuses 9131, the same number as its task.
        a.tell("subtasks/9131/9131/" + subtask(9131, "Cut") + "/post");
        allGet("modifyTask addSubTask 9131", a, b);
        a.tell("subtasks/9131/9131/" + subtask(9132, "Glue") + "/post");
        // The notice names the subtask, 9132, not the task.
        allGet("modifyTask addSubTask 9132", a, b);
        a.tell("subtasks/9131/9131/" + subtask(9131, "Sand") + "/put");
        allGet("modifyTask editSubtask 9131", a, b);
        JsonArray subtasks = list(a.ask("subtasks/9131/9131/get"));
        assertEquals(2, subtasks.size());
        assertEquals("Sand", item(subtasks, 0).get("subtaskName").getAsString());
        assertEquals(9131, item(subtasks, 1).get("tasksidTask").getAsInt());
        // Delete takes one id segment fewer than post and put.
        a.tell("subtasks/9131/9132/delete");
        allGet("modifyTask deleteSubtask 9132", a, b);
        assertEquals(1, list(a.ask("subtasks/9131/9131/get")).size());
    }

    @Test
    public void datesOfProjectsAndTasks() throws Exception
    {
        fixture(9141);
        Client c = new Client();
        // The reply is space-separated text: project id, then the fixture's start 3 and end 9.
        assertEquals("projectDates 9141 3 9", c.ask("dates/9141/9141/getdates"));
        // The task variant gives the fixture task's start 4 and end 6.
        assertEquals("taskDates 9141 4 6", c.ask("datesTask/9141/9141/getdates"));
    }
}
