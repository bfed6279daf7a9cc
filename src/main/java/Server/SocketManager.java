/*
 * Routes slash-separated WebSocket text messages to SQLConnection queries and sends the results
 * back as text. Each message is split into a type, a user id and request fields, and the sending
 * session is tagged with that user id in group. Change requests run one database write and then
 * notify every open session tagged with the same user id. Read requests reply only to the sending
 * session, through a handler chosen by type. The two static collections are shared by all
 * connections and guarded by the lock on clients.
 */
package Server;

import Entity.Users;

import com.google.gson.Gson;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.websocket.OnClose;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

@ServerEndpoint("/socketmanager")//Servlet WS
public class SocketManager
{
    private static Set<Session> clients = Collections.synchronizedSet(new HashSet<Session>());//Aqui se alojaran las conexiones de los clientes.
    private String type;
    /**
     * Instance fields rewritten by each message; info is set only by four-part messages and
     * id2/id3 only by five-part ones, so the other keeps its previous value.
     */
    private String idUser;
    private String info;
    private String request;
    private String id2;
    private String id3;
    
    /**
     * Maps each session to the user id of its latest message, so a session moves to another group
     * if it sends a different id.
     */
    private static Map<Session, String> group = Collections.synchronizedMap(new HashMap<>());
    @OnMessage
    public void onMessage(String message, Session session)throws IOException, SQLException
    {
        synchronized(clients)//Sincronizacion en paralelo...
        {
            // Each message opens its own connection, which is closed at the end of this block.
            SQLConnection con = new SQLConnection("localhost:3306", "root", "DB_PASSWORD", "dashboardv2");
            con.connectar();
            String URL[] = message.split("/"); //Parsea el mensaje recibido por el socket
            System.out.println(group.toString());
            // Four parts are type/idUser/info/request, e.g. "projects/7/{...}/post". Any other
            // count is read as type/idUser/id2/id3/request.
            if(URL.length == 4)
            {
                type    = URL[0];
                idUser  = URL[1];
                info    = URL[2];
                request = URL[3];
                group.put(session, idUser);//Agrupar conecciones.
            }
            else
            {
                type    = URL[0];
                idUser  = URL[1];
                id2     = URL[2];
                id3     = URL[3];
                request = URL[4];
                group.put(session, idUser);//Agrupar conecciones.
            }
            // Any request outside these four read verbs is handled as a change broadcast to the
            // user's sessions.
            if(!request.equalsIgnoreCase("get") && !request.equalsIgnoreCase("postUser") && !request.equalsIgnoreCase("getdates") && !request.equalsIgnoreCase("gantt"))
            {
                //Cuando me cambie la data de un usuario...
                Iterator<Map.Entry<Session, String>> it = group.entrySet().iterator();//Recorrer todas las sesiones y enviarle un mensaje...
                // The counters let only the first matching session trigger the write. For example,
                // if user 7 has three open sessions, the first raises flagProj to 1 and runs
                // projectPOST. The next two reach 2 and 3, skip the write and still receive the
                // notification.
                int flagProj = 0, flagTask = 0, flagSubTask = 0, progress = 0;
                String resp = "";
                while(it.hasNext())
                {
                    Map.Entry<Session, String> e = it.next();
                    // Requests of type users never enter this branch's work, so they get no reply
                    // here.
                    if(e.getValue().equalsIgnoreCase(idUser) && !type.equalsIgnoreCase("users"))//Todas las sesiones del mismo usuario, salvo solicitudes de tipo users.
                    {
                        if(type.equalsIgnoreCase("projects"))
                        {
                            flagProj++;
                            if(flagProj == 1 && request.equalsIgnoreCase("post"))
                                resp = con.projectPOST(info);
                            else if(flagProj == 1 && request.equalsIgnoreCase("delete"))
                                resp = con.projectDELETE(info);
                            else if(flagProj == 1 && request.equalsIgnoreCase("progress"))
                            {
                                // Once set, progress stays 1 for the rest of the loop, so no
                                // session of the user gets "modifyProject" for a progress request.
                                progress = 1;
                                resp = con.projectProgress(id2, id3);
                            }
                            else if(flagProj == 1 && request.equalsIgnoreCase("put"))
                                resp = con.projectPUT(info);
                            if (progress == 0) 
                                e.getKey().getBasicRemote().sendText("modifyProject");
                        }
                        else if(type.equalsIgnoreCase("tasks"))
                        {
                            flagTask++;
                            if(flagTask == 1 && request.equalsIgnoreCase("post"))
                                resp = con.tasksPOST(info);
                            else if(flagTask == 1 && request.equalsIgnoreCase("delete"))
                                resp = con.taskDELETE(info);
                            else if(flagTask == 1 && request.equalsIgnoreCase("put"))
                                resp = con.tasksPUT(info);
                            // resp holds the first session's result for every later session. It
                            // stays "" if the request matched no write.
                            e.getKey().getBasicRemote().sendText("modifyTask " + resp);
                        }
                        else if(type.equalsIgnoreCase("subtasks"))
                        {
                            flagSubTask++;
                            if(flagSubTask == 1 && request.equalsIgnoreCase("delete"))
                            {
                                resp = con.subTaskDELETE(info);
                                System.out.println(resp);
                            }
                            else if(flagSubTask == 1 && request.equalsIgnoreCase("post"))
                                resp = con.subTaskPOST(id3);
                            else if(flagSubTask == 1 && request.equalsIgnoreCase("put"))
                                resp = con.subTaskPUT(id3);
                            e.getKey().getBasicRemote().sendText("modifyTask " + resp);
                        }
                    }
                }
            }
            else
            {
                // Reads reply only to the sender, found by scanning all open sessions.
                for(Session client : clients)//Todas las conexiones de verdad a ws.
                {
                    if(client.equals(session))//SESSION DE QUIEN ENVIO EL MENSJE. Solo hay una en cada ciclo.
                    {
                        if(type.equalsIgnoreCase("users"))
                            UserHandler(client, info, con, request);
                        else if(type.equalsIgnoreCase("projects"))
                            ProjectGetHandler(client, info, con, request);
                        else if(type.equalsIgnoreCase("tasks"))
                            TaskHandler(client, info, con, request);
                        else if(type.equalsIgnoreCase("subtasks"))
                            SubTaskHandler(client, info, con, request);
                        else if(type.equalsIgnoreCase("dates"))
                            DatesHandler(client, info, con);
                        else if(type.equalsIgnoreCase("datesTask"))
                            DatesTaskHandler(client, info, con);
                    }
                }
            }
            con.close();
        }
    }
    
    @OnOpen
    public void onOpen(Session session){
       // A synchronized set locks on itself, so this add waits while onMessage holds the clients
       // lock.
       clients.add(session);
    }
    
    @OnClose
    public void onClose(Session session){
       synchronized(clients)//Que ninguna sesion salga de group mientras onMessage lo recorre.
       {
           clients.remove(session);
           // The session is also dropped from group so that later broadcasts stop writing to it.
           group.remove(session);
       }
    }
    
    /**
     * A get sends userGET's result for info. A postUser parses info as a Users JSON object and
     * sends userPOST's result. Put and delete send nothing.
     */
    private void UserHandler(Session client, String info, SQLConnection con, String request)throws IOException, SQLException
    {
        Gson gson = new Gson();
        if(request.equalsIgnoreCase("get"))
            client.getBasicRemote().sendText(con.userGET(info));
        else if(request.equalsIgnoreCase("postUser"))
        {
            Users u = gson.fromJson(info, Users.class);
            client.getBasicRemote().sendText(con.userPOST(u.getIdUser(), u.getUserName(), u.getUserPassword(), u.getUserPosition(), u.getUserEmail(), u.getCurrentTimestamp()));
        }
        else if(request.equalsIgnoreCase("put") || request.equalsIgnoreCase("delete"))
        {

        }
    }    
    
    /**
     * A get sends projectGETALL's result for info, and a gantt request sends the single-project
     * result from projectGET.
     */
    private void ProjectGetHandler(Session client, String info, SQLConnection con, String request)throws SQLException, IOException
    {
        if(request.equalsIgnoreCase("get"))
            client.getBasicRemote().sendText(con.projectGETALL(info));   
        else if(request.equalsIgnoreCase("gantt"))
            client.getBasicRemote().sendText(con.projectGET(info));
    }
    
    private void TaskHandler(Session client, String info, SQLConnection con, String request)throws SQLException, IOException
    {
        if(request.equalsIgnoreCase("get"))
            client.getBasicRemote().sendText(con.tasksGET(info));
    }    
    
    private void SubTaskHandler(Session client, String info, SQLConnection con, String request)throws SQLException, IOException
    {
        if(request.equalsIgnoreCase("get"))
            client.getBasicRemote().sendText(con.subTaskGET(info));
    }
    
    /**
     * There is no request check here, so any read verb with type dates replies with projectDates.
     * The same applies to datesTask below.
     */
    private void DatesHandler(Session client, String info, SQLConnection con)throws SQLException, IOException
    {
        client.getBasicRemote().sendText(con.projectDates(info));
    }    
    
    private void DatesTaskHandler(Session client, String info, SQLConnection con)throws SQLException, IOException
    {
        client.getBasicRemote().sendText(con.tasksDate(info));
    }
}
