/*
 * Drives the JSON REST resources for projects, tasks, subtasks and resources through create, list,
 * single read, update, progress update and delete, checking results over HTTP and, for deletes and
 * counts, directly in the database. Each test seeds its own fixture with ids from its own block of
 * the cleaned range, then posts rows whose start values test the list order. The last test checks
 * the count endpoints: after an edit, the next nine reads of that table's count answer 0 and the
 * tenth the real row count, also when the nine arrive concurrently.
 */
package it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/** The REST resources under webresources/, in JSON. */
public class FacadeRESTIT extends Deployment
{
    private static JsonArray get(String path) throws Exception
    {
        // Every list endpoint answers a JSON array; any other body fails here.
        return JsonParser.parseString(call("GET", path, null)).getAsJsonArray();
    }

    private static JsonObject one(String path) throws Exception
    {
        JsonArray list = get(path);
        // Single reads also come back as an array, which must hold exactly one item.
        assertEquals(1, list.size());
        return list.get(0).getAsJsonObject();
    }

    private static int id(JsonArray list, int i, String name)
    {
        return list.get(i).getAsJsonObject().get(name).getAsInt();
    }

    @Test
    public void projects() throws Exception
    {
        // The fixture adds project 9201 with start 3, so with the two posts the starts are 1, 3
        // and 20.
        fixture(9201);
        call("POST", "projects", "{\"idProject\":9202,\"projectName\":\"Late\",\"projectStart\":20,\"projectEnd\":30,\"usersidUser\":{\"idUser\":9201}}");
        call("POST", "projects", "{\"idProject\":9203,\"projectName\":\"Early\",\"projectStart\":1,\"projectEnd\":30,\"usersidUser\":{\"idUser\":9201}}");
        // projects/{id} lists by user id, ascending by start: 9203 (1), 9201 (3), 9202 (20).
        JsonArray projects = get("projects/9201");
        assertEquals(3, projects.size());
        assertEquals(9203, id(projects, 0, "idProject"));
        assertEquals(9202, id(projects, 2, "idProject"));

        JsonObject project = one("projects/9201/9202");
        assertEquals("Late", project.get("projectName").getAsString());
        assertEquals("user@example.org", project.getAsJsonObject("usersidUser").get("userEmail").getAsString());
        // The nested user is serialized, but the project's task collection is left out.
        assertFalse(project.has("tasksCollection"));

        // The body omits the owner, yet the project stays listed under user 9201 below; start 2
        // puts it between 9203 (1) and 9201 (3), hence index 1.
        call("PUT", "projects/9202", "{\"idProject\":9202,\"projectName\":\"Sooner\",\"projectStart\":2,\"projectEnd\":25}");
        // Progress has its own endpoint taking a one-field body.
        call("PUT", "projects/progress/9202", "{\"projectProgress\":60}");
        project = one("projects/9201/9202");
        assertEquals("Sooner", project.get("projectName").getAsString());
        assertEquals(25, project.get("projectEnd").getAsInt());
        assertEquals(60, project.get("projectProgress").getAsInt());
        assertEquals(9202, id(get("projects/9201"), 1, "idProject"));

        // Here the id is the project's, not the user's: deleting project 9201 also removes its
        // task 9201 from the tasks table.
        call("DELETE", "projects/9201", null);
        assertEquals(0, rows("tasks WHERE idTask = 9201"));
        assertEquals(2, get("projects/9201").size());
    }

    private static String task(int id, String name, int start)
    {
        // Every task built here belongs to the fixture project 9211.
        return "{\"idTask\":" + id + ",\"taskName\":\"" + name + "\",\"taskStart\":" + start + ",\"taskEnd\":12,\"taskDuration\":3,"
                + "\"taskProgress\":0,\"taskStatus\":0,\"projectsidProject\":{\"idProject\":9211}}";
    }

    @Test
    public void tasks() throws Exception
    {
        fixture(9211);
        call("POST", "tasks", task(9212, "Late", 10));
        call("POST", "tasks", task(9213, "Early", 1));
        // tasks/{id} lists by project id: starts 1, 4 and 10 give 9213, 9211, 9212.
        JsonArray tasks = get("tasks/9211");
        assertEquals(3, tasks.size());
        assertEquals(9213, id(tasks, 0, "idTask"));
        assertEquals(9212, id(tasks, 2, "idTask"));

        call("PUT", "tasks/9212", task(9212, "Sooner", 2));
        call("PUT", "tasks/progress/9212", "{\"taskProgress\":80}");
        JsonObject task = one("tasks/9211/9212");
        assertEquals("Sooner", task.get("taskName").getAsString());
        assertEquals(80, task.get("taskProgress").getAsInt());
        assertEquals(9211, task.getAsJsonObject("projectsidProject").get("idProject").getAsInt());
        assertFalse(task.has("subtaskCollection"));

        // With 9213 gone, task 9212 (start 2) leads 9211 (start 4).
        call("DELETE", "tasks/9213", null);
        tasks = get("tasks/9211");
        assertEquals(2, tasks.size());
        assertEquals(9212, id(tasks, 0, "idTask"));
    }

    private static String subtask(int id, String name, int start)
    {
        return "{\"idSubtask\":" + id + ",\"subtaskName\":\"" + name + "\",\"subtaskStart\":" + start + ",\"subtaskEnd\":6,"
                + "\"tasksidTask\":{\"idTask\":9221}}";
    }

    @Test
    public void subtasks() throws Exception
    {
        // The fixture task has no subtasks, so only the two posted ones are listed, 9223 (start 4)
        // before 9222 (start 5).
        fixture(9221);
        call("POST", "subtasks", subtask(9222, "Late", 5));
        call("POST", "subtasks", subtask(9223, "Early", 4));
        JsonArray subtasks = get("subtasks/9221");
        assertEquals(9223, id(subtasks, 0, "idSubtask"));
        assertEquals(9222, id(subtasks, 1, "idSubtask"));
        // The count endpoint answers a bare number that must equal the subtask table's row count.
        assertEquals(String.valueOf(rows("subtask")), call("GET", "subtasks/count", null));

        call("PUT", "subtasks/9222", subtask(9222, "Sooner", 3));
        call("PUT", "subtasks/progress/9222", "{\"subtaskProgress\":40}");
        JsonObject subtask = one("subtasks/9221/9222");
        assertEquals("Sooner", subtask.get("subtaskName").getAsString());
        assertEquals(40, subtask.get("subtaskProgress").getAsInt());
        // Start 3 now puts 9222 ahead of 9223 (start 4).
        assertEquals(9222, id(get("subtasks/9221"), 0, "idSubtask"));

        call("DELETE", "subtasks/9223", null);
        assertEquals(1, get("subtasks/9221").size());
    }

    private static String resource(int id, String name, int status)
    {
        // Resources hang on the fixture task 9231.
        return "{\"idResource\":" + id + ",\"resourceName\":\"" + name + "\",\"resourceStatus\":" + status + ",\"tasksidTask\":{\"idTask\":9231}}";
    }

    @Test
    public void resources() throws Exception
    {
        fixture(9231);
        call("POST", "resources", resource(9232, "Saw", 1));
        call("POST", "resources", resource(9233, "Drill", 1));
        // The fixture has no resources, so only the two posts are listed.
        assertEquals(2, get("resources/9231").size());
        call("PUT", "resources/9232", resource(9232, "Plane", 2));
        JsonObject resource = one("resources/9231/9232");
        assertEquals("Plane", resource.get("resourceName").getAsString());
        assertEquals(2, resource.get("resourceStatus").getAsInt());
        call("DELETE", "resources/9233", null);
        assertEquals(9232, id(get("resources/9231"), 0, "idResource"));
        assertEquals(1, get("resources/9231").size());
    }

    @Test
    public void countAnswersZeroForNineReadsAfterAnEdit() throws Exception
    {
        fixture(9241);
        // Both edits happen first and the projects loop runs before the tasks loop, so the task
        // edit's zero reads are still due when the tasks loop starts; this shows each table keeps
        // its own count.
        call("PUT", "projects/9241", "{\"idProject\":9241,\"projectName\":\"Renamed\",\"projectStart\":3,\"projectEnd\":9}");
        call("PUT", "tasks/9241", "{\"idTask\":9241,\"taskName\":\"Renamed\",\"taskStart\":4,\"taskEnd\":6,\"projectsidProject\":{\"idProject\":9241}}");
        for(String table : new String[] {"projects", "tasks"})
        {
            // Reads 1 to 9 must answer the string 0; read 10 must equal the table's real row
            // count.
            for(int read = 1; read <= 9; read++)
                assertEquals(table + " read " + read, "0", call("GET", table + "/count", null));
            assertEquals(String.valueOf(rows(table)), call("GET", table + "/count", null));
        }
        // the same rule for nine reads at once, served side by side, in a few rounds
        ExecutorService readers = Executors.newFixedThreadPool(9);
        for(int round = 1; round <= 3; round++)
        {
            // Each round starts with a fresh edit so that nine zero answers are due again.
            call("PUT", "tasks/9241", "{\"idTask\":9241,\"taskName\":\"Again\",\"taskStart\":4,\"taskEnd\":6,\"projectsidProject\":{\"idProject\":9241}}");
            // invokeAll waits for all nine copies of the same read; each result must be 0 whatever
            // order the server serves them in.
            for(Future<String> read : readers.invokeAll(Collections.<Callable<String>>nCopies(9, () -> call("GET", "tasks/count", null))))
                assertEquals("round " + round, "0", read.get());
            assertEquals(String.valueOf(rows("tasks")), call("GET", "tasks/count", null));
        }
        readers.shutdown();
    }
}
