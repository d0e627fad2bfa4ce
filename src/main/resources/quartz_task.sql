CREATE TABLE quartz_task (
    id INT AUTO_INCREMENT PRIMARY KEY,
    job_classname VARCHAR(255),
    job_name VARCHAR(255),
    job_group VARCHAR(255),
    trigger_name VARCHAR(255),
    trigger_group VARCHAR(255),
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    unit INT,
    cron VARCHAR(255),
    status VARCHAR(32),
    last_execute_start_time VARCHAR(32),
    last_execute_end_time VARCHAR(32),
    description VARCHAR(1024)
);
